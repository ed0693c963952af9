package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import entrypoint.EntryPointAccessor

/**
 * The older account screens' country list (their request 998): each country with its dialing code; the one picked
 * goes back as PHONE_CODE, COUNTRY_NAME and COUNTRY_ISO.
 */
class CountryListActivity : BaseActivity() {
    override fun viewName(): String = ""

    /** Picked before signing in. */
    override fun requiresLogin(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val countries = EntryPointAccessor.fromApplication(applicationContext, SingletonEntryPoint::class.java).regionRepository.getCountries()
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries.map { "${it.name} (+${it.code})" })
        list.setOnItemClickListener { _, _, position, _ ->
            val country = countries[position]
            setResult(RESULT_OK, Intent().putExtra("PHONE_CODE", country.code).putExtra("COUNTRY_NAME", country.name).putExtra("COUNTRY_ISO", country.abbr))
            finish()
        }
        setContentView(list)
    }
}
