/*
 * Empty interface with no members, so it declares no repository operations.
 */
package com.zenreno.smart.refactor.data.repo.userpreference

interface IUserPreferenceRepository
