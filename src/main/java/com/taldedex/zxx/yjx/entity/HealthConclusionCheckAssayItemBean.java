/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class HealthConclusionCheckAssayItemBean implements Serializable {
}
