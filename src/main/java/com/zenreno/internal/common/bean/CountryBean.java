/*
 * Describes one country by an abbreviation, a code, Chinese and English names, a spell string and
 * the DataCenterType in dc, with plain accessors for each; toString lists all six fields and puts
 * dc last, although it is declared fourth.
 */
package com.zenreno.internal.common.bean;

import com.zenreno.sdk.network.DataCenterType;

public class CountryBean {

    private String abbr;
    private String chinese;
    private String code;
    /**
     * Stays null until setDc is called, and toString then prints it as 'null'.
     */
    private DataCenterType dc;
    private String english;
    private String spell;

    public String getAbbr() {
        return this.abbr;
    }

    public String getChinese() {
        return this.chinese;
    }

    public String getCode() {
        return this.code;
    }

    public DataCenterType getDc() {
        return this.dc;
    }

    public String getEnglish() {
        return this.english;
    }

    public String getSpell() {
        return this.spell;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDc(DataCenterType dataCenterType) {
        this.dc = dataCenterType;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a field that was never set shows up as 'null'
        // instead of being left out.
        return "CountryBean{abbr='" + this.abbr + "', chinese='" + this.chinese + "', code='" + this.code + "', english='" + this.english + "', spell='" + this.spell + "', dc='" + this.dc + "'}";
    }
}
