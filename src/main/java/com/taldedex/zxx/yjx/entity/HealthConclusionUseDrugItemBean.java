/*
 * Serializable type with no fields or methods; an instance carries nothing.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class HealthConclusionUseDrugItemBean implements Serializable {
}
