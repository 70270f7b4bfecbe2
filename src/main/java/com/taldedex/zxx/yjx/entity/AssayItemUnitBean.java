/*
 * Read-only description of one unit for an assay item: a conversion factor, a precision, value
 * limits, a reference range and a flag from getIsSi. Limits are Strings, while factor and
 * precision are primitives that read 0 when unset.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class AssayItemUnitBean implements Serializable {
    private double factor;
    private boolean isSi;
    private String maxValue;
    private String minValue;
    /**
     * Kept under its spelling, since the getter getPricision uses the same name.
     */
    private int pricision;
    private String refHighValue;
    private String refLowValue;
    private String unit;

    public double getFactor() {
        return factor;
    }

    public boolean getIsSi() {
        return isSi;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public int getPricision() {
        return pricision;
    }

    public String getRefHighValue() {
        return refHighValue;
    }

    public String getRefLowValue() {
        return refLowValue;
    }

    public String getUnit() {
        return unit;
    }
}
