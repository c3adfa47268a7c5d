/*
 * Three proposal kinds: price alone, date alone, or price and date together.
 */
package com.caldabex.android.driver.proposal2;

public enum ProposalType {

    PRICE, DATE, PRICE_AND_DATE

}
