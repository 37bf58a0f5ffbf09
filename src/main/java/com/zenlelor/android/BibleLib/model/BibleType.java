/*
 * Three constants, OT, NT and OTNT, with no fields or methods.
 */
package com.zenlelor.android.BibleLib.model;

public enum BibleType
{
	OT, NT, OTNT
}
