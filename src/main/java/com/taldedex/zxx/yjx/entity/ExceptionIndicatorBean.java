/*
 * Read-only indicator row of eight String fields: abnormalIndicator, answer, consultValue, id,
 * itemId, itemTitle, typeFlag and units. Because answer and consultValue are both Strings,
 * comparing them numerically requires parsing, which this class does not do.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class ExceptionIndicatorBean implements Serializable {
    private String abnormalIndicator;
    private String answer;
    private String consultValue;
    /**
     * id and itemId are separate fields; nothing here relates one to the other.
     */
    private String id;
    private String itemId;
    private String itemTitle;
    private String typeFlag;
    private String units;

    public String getAbnormalIndicator() {
        return abnormalIndicator;
    }

    public String getAnswer() {
        return answer;
    }

    public String getConsultValue() {
        return consultValue;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public String getUnits() {
        return units;
    }
}
