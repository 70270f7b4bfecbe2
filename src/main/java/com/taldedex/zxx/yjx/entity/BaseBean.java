/*
 * Serializable type that declares no fields and no methods.
 */
package com.taldedex.zxx.yjx.entity;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
