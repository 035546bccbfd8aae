package com.ellaza.bz.app.Dialog.refundcausedialog;

/**
 * One refund cause shown in RefundCauseDialog. select is the row's checked state, kept by the
 * caller (for example from the dialog's item click listener).
 */
public class RefundCauseBean {

	private String id;
	private String content;
	private boolean select;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

}
