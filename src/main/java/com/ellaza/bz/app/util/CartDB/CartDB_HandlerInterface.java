/*
 * Callback contract with two hooks: one receives an error text, the other a title and a text.
 */
package com.ellaza.bz.app.Util.CartDB;

public interface CartDB_HandlerInterface {
	public void cartdbError(String text);
	public void cartdbRight(String title,String text);
}
