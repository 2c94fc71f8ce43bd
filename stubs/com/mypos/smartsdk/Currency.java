// Stand-in for the myPOS Smart SDK (com.mypos.smartsdk.Currency): the currencies a terminal reports,
// by ISO 4217 code.
package com.mypos.smartsdk;

public enum Currency {
    BGN, CHF, CZK, DKK, EUR, GBP, HRK, HUF, ISK, NOK, PLN, RON, SEK, USD
}
