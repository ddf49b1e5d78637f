package com.telnotix.base.model;

/**
 * The store screen's name for ResponseStatus.
 */
public class Status extends ResponseStatus {
}
