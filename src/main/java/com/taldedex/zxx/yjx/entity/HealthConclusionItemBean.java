/*
 * Serializable type declaring no fields or methods; instances hold no data.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class HealthConclusionItemBean implements Serializable {
}
