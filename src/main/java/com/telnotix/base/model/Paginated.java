/*
 * Holds the next-page flag that BaseModel sets from each successful answer.
 */
package com.telnotix.base.model;

/**
 * The paging part of a server answer: more is 1 while a next page exists.
 */
public class Paginated {

	public int	more;

	public int getMore() {
		return more;
	}
}
