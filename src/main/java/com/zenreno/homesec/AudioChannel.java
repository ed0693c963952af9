/*
 * Three-valued channel selector: none, input or output.
 */
package com.zenreno.homesec;

enum AudioChannel {
    NONE,
    INPUT,
    OUTPUT
}
