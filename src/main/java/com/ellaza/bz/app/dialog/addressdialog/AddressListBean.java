package com.ellaza.bz.app.Dialog.addressdialog;

/**
 * One region (province, city or area) shown in a list of AddressDialog.
 */
public class AddressListBean {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
