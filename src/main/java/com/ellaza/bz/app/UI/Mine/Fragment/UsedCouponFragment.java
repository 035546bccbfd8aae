/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package com.ellaza.bz.app.UI.Mine.Fragment;

public class UsedCouponFragment {
}
