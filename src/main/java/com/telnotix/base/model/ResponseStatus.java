/*
 * Holds a server answer's result flag and message, which BaseModel fills from each answer or from
 * a failed parse.
 */
package com.telnotix.base.model;

/**
 * The status of a server answer: succeed is 1, or 0 with an error text.
 */
public class ResponseStatus {

	public int		succeed;
	public String	error_desc;

	public int getSucceed() {
		return succeed;
	}

	public String getErrorDesc() {
		return error_desc;
	}
}
