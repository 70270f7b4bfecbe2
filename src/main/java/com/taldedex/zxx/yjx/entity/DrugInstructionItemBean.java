/*
 * Read-only title and content pair, both Strings that stay null until filled from outside the
 * class.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class DrugInstructionItemBean implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
