/*
 * Bundles a tapped collect item, its list position and a type string; none has a getter, so
 * receivers see only the event type.
 */
package com.taldedex.zxx.eventbus;

import com.taldedex.zxx.entity.MyCollectBean;

public class MyCollectItemOnClickEvent {
    private MyCollectBean bean;
    private int position;
    private String type;

    public MyCollectItemOnClickEvent(MyCollectBean bean, int position, String type) {
        this.bean = bean;
        this.position = position;
        this.type = type;
    }
}
