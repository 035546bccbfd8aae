/*
 * Splits the raw result at semicolons and fills each field from the part that starts with its key.
 * A null or empty input leaves all three fields null, as does a part without a closing brace.
 * `toString` joins the fields back in the same shape.
 */
package com.ellaza.bz.pay.util;

import android.text.TextUtils;

/**
 * Alipay's result string "resultStatus={..};memo={..};result={..}" split into its three parts.
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			// resultStatus is tested before result because it also starts with "result". In the
			// other order it would land in the result branch, where `getValue` finds no "result={"
			// and returns null.
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			} else if (resultParam.startsWith("memo")) {
				memo = getValue(resultParam, "memo");
			}
		}
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		int end = content.lastIndexOf("}");
		// The key must open the part, and a closing brace must follow the prefix. For example,
		// "memo={abc}" gives "abc", while "result={a;b}" is first split into "result={a", which
		// has no brace and gives null.
		if (start != 0 || end < prefix.length()) {
			return null;
		}
		return content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
