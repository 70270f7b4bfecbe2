/*
 * A serializable type with no fields or methods, so its instances carry no data.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class CollegeIndexBean implements Serializable {
}
