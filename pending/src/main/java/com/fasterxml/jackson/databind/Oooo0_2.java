/*
 * Iterates over values that one root deserializer reads from a parser, either successive
 * root-level values or the elements of an array the parser starts in. hasNext and next wrap
 * OooO0O0 and OooO0o0, turning checked exceptions into unchecked ones. OooO0O0 positions the
 * parser and sets state 3. OooO0o0 deserializes and returns to state 2, or to state 1 on failure
 * so that the next OooO0O0 skips the broken value's leftover tokens. End of input, END_ARRAY or
 * close sets state 0 for good.
 */
package com.fasterxml.jackson.databind;

import com.fasterxml.jackson.core.JsonToken;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class Oooo0_2 implements Iterator, Closeable {
    public final com.fasterxml.jackson.core.OooO0o_2 OooooOO;
    public final DeserializationContext Ooooo0o;
    public final OooOOO0_2 OooooO0;
    /**
     * If true, the parser is closed once values run out; close() closes it regardless.
     */
    public final boolean Oooooo;
    /**
     * If non-null, every value is read into this one object, which each call to next returns.
     */
    public final Object Oooooo0;
    public final com.fasterxml.jackson.core.OooOO0_2 OooooOo;
    // Iteration state: 0 closed, 1 after a failed value, 2 ready to read, 3 value pending
    public int OoooooO;
    
    static  {
        new Oooo0_2(null, null, null, false, null);
    }
    
    public Oooo0_2(final com.fasterxml.jackson.core.OooO0o_2 parser, final DeserializationContext context, final OooOOO0_2 rootDeserializer, final boolean closeParser, final Object valueToUpdate) {
        this.OooooOO = parser;
        this.Ooooo0o = context;
        this.OooooO0 = rootDeserializer;
        this.Oooooo = closeParser;
        if (valueToUpdate == null) {
            this.Oooooo0 = null;
        }
        else {
            this.Oooooo0 = valueToUpdate;
        }
        // A null parser starts in state 0, so the iterator is empty.
        if (parser == null) {
            this.OooooOo = null;
            this.OoooooO = 0;
        }
        else {
            com.fasterxml.jackson.core.OooOO0_2 parsingContext = parser.OoooooO();
            // Otherwise a START_OBJECT or START_ARRAY current token makes OooO0Oo() of the current
            // context the saved one, the level the skip loop later returns to.
            if (closeParser && parser.o0000O00()) {
                parser.OooO0oo();
            }
            else {
                final JsonToken token = parser.Oooo0o();
                if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) {
                    parsingContext = parsingContext.OooO0Oo();
                }
            }
            this.OooooOo = parsingContext;
            this.OoooooO = 2;
        }
    }
    
    public final boolean OooO0O0() {
        final int state = this.OoooooO;
        if (state != 0) {
            final com.fasterxml.jackson.core.OooO0o_2 parser = this.OooooOO;
            // State 3 already has a value positioned and returns true without reading.
            if (state != 1) {
                if (state != 2) {
                    return true;
                }
            }
            else {
                // Skip what is left of the value that failed to deserialize
                final com.fasterxml.jackson.core.OooOO0_2 currentContext = parser.OoooooO();
                final com.fasterxml.jackson.core.OooOO0_2 parsingContext = this.OooooOo;
                // Tokens are consumed only while still inside the failed value; nested starts go
                // to o0000o0(), and the loop stops at an end token back at the saved context or at
                // end of input.
                if (currentContext != parsingContext) {
                    while (true) {
                        final JsonToken token = parser.o000OO();
                        if (token != JsonToken.END_ARRAY && token != JsonToken.END_OBJECT) {
                            if (token != JsonToken.START_ARRAY && token != JsonToken.START_OBJECT) {
                                if (token == null) {
                                    break;
                                }
                            }
                            else {
                                parser.o0000o0();
                            }
                        }
                        else if (parser.OoooooO() == parsingContext) {
                            parser.OooO0oo();
                            break;
                        }
                    }
                }
            }
            // A current token is taken as the next value's start; only with none is another read,
            // and null or END_ARRAY then ends iteration.
            if (parser.Oooo0o() == null) {
                final JsonToken token = parser.o000OO();
                if (token == null || token == JsonToken.END_ARRAY) {
                    this.OoooooO = 0;
                    if (this.Oooooo && parser != null) {
                        parser.close();
                    }
                    return false;
                }
            }
            this.OoooooO = 3;
            return true;
        }
        return false;
    }
    
    public final Object OooO0o0() throws IOException {
        final com.fasterxml.jackson.core.OooO0o_2 parser = this.OooooOO;
        final int state = this.OoooooO;
        if (state == 0) {
            throw new NoSuchElementException();
        }
        // States 1 and 2 run OooO0O0 first, so next works without hasNext and throws
        // NoSuchElementException once exhausted.
        if ((state == 1 || state == 2) && !this.OooO0O0()) {
            throw new NoSuchElementException();
        }
        final DeserializationContext context = this.Ooooo0o;
        final OooOOO0_2 rootDeserializer = this.OooooO0;
        Object valueToUpdate = this.Oooooo0;
        try {
            if (valueToUpdate == null) {
                valueToUpdate = rootDeserializer.deserialize(parser, context);
            }
            else {
                rootDeserializer.deserialize(parser, context, valueToUpdate);
            }
        }
        catch (Throwable e) {
            // State 1 makes the next OooO0O0 skip what the failed value left unread; the exception
            // is rethrown unchanged.
            this.OoooooO = 1;
            parser.OooO0oo();
            throw e;
        }
        this.OoooooO = 2;
        parser.OooO0oo();
        return valueToUpdate;
    }
    
    @Override
    public final void close() {
        // Later calls do nothing; unlike the end-of-input path, this closes the parser even when
        // closeParser is false.
        if (this.OoooooO != 0) {
            this.OoooooO = 0;
            final com.fasterxml.jackson.core.OooO0o_2 parser = this.OooooOO;
            if (parser != null) {
                parser.close();
            }
        }
    }
    
    @Override
    public final boolean hasNext() {
        try {
            // Lets the checked exceptions below be caught
            if (false) {
                throw (JsonMappingException) null;
            }
            return this.OooO0O0();
        }
        catch (JsonMappingException ex) {
            throw new RuntimeJsonMappingException(ex.getMessage(), ex);
        }
        catch (IOException ex2) {
            throw new RuntimeException(ex2.getMessage(), ex2);
        }
    }
    
    @Override
    public final Object next() {
        // Same translation as hasNext; after a mapping error, state 1 lets the caller catch it and
        // carry on with hasNext.
        try {
            return this.OooO0o0();
        }
        catch (JsonMappingException ex) {
            throw new RuntimeJsonMappingException(ex.getMessage(), ex);
        }
        catch (IOException ex2) {
            throw new RuntimeException(ex2.getMessage(), ex2);
        }
    }
    
    @Override
    public final void remove() {
        // Values come straight off the parser, so there is nothing stored to remove.
        throw new UnsupportedOperationException();
    }
}
