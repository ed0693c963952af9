/*
 * Plain mutable bean of four strings with no validation, all null until set; @Keep stops the
 * Android shrinker from removing or renaming it, so its member names survive for name-based lookup
 * at run time.
 */
package com.zenreno.smart.sdk.bean;

import androidx.annotation.Keep;

/**
 * One entry of the bundled country list: abbreviation, dialling code, name and its spelling.
 */
@Keep
public class CountryBean {
    private String abbr;
    private String code;
    private String name;
    private String spell;

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }
}
