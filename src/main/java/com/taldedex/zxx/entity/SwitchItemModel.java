package com.taldedex.zxx.entity;

import java.io.Serializable;

public class SwitchItemModel implements Serializable {
    private String name;
    private float value;
    private String arg0;
    private float arg1;

    public SwitchItemModel(String arg0, float arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.name = arg0;
        this.value = arg1;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
