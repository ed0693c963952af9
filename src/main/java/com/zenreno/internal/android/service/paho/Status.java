/*
 * Plain three-state result value, OK, ERROR or NO_RESULT, with no attached data.
 */
package com.zenreno.internal.android.service.paho;

public enum Status
{
  OK,  ERROR,  NO_RESULT;
}
