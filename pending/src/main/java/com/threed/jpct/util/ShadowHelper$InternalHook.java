/*
 * Package-private IRenderHook subtype that declares no members of its own.
 */
package com.threed.jpct.util;

import com.threed.jpct.IRenderHook;

interface ShadowHelper$InternalHook extends IRenderHook {}
