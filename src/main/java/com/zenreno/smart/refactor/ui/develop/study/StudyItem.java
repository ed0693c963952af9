/*
 * Empty abstract base type for study items; it declares no members.
 */
package com.zenreno.smart.refactor.ui.develop.study;

public abstract class StudyItem {
}
