/*
 * Shows a dialog with two linked wheel pickers: one for provinces and one for the cities of the
 * selected province. Its data comes from a serialized ChoiceData and an optional callback, read
 * from the fragment arguments under "data" and "positive". ChoiceData parses the initial region
 * string once and precomputes the names and starting positions for both wheels. onViewCreated
 * fills the wheels from those values and reloads the city wheel whenever the province changes. On
 * confirm, the current wheel positions are turned back into a "provinceId-cityId" string and
 * passed to the callback.
 */
package com.zenreno.smart.theme.dialog

import com.zenreno.smart.R
import android.content.Context
import android.os.Bundle
import android.view.View
import com.aigestudio.wheelpicker.WheelPicker
import com.zenreno.smart.refactor.data.repo.user.RegionInfo
import java.io.Serializable

class ApolloDialogRegionPicker : ApolloBaseDialog(R.layout.apollo_layout_wheelview_dialog_region_picker, true) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val choiceDataLazy = lazy {
        requireArguments().getSerializable("data") as ChoiceData
    }
    private val positiveActionLazy = lazy {
        // If the "positive" argument is absent or not a matching function, a no-op lambda is used,
        // so onConfirm can still call it.
        requireArguments().getSerializable("positive") as? (Context, String) -> Unit
            ?: { _: Context, _: String -> }
    }
    lateinit var provincePicker: WheelPicker
    lateinit var cityPicker: WheelPicker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        provincePicker = view.findViewById(R.id.wvDialogRegionPickerProvince)
        provincePicker.data = choiceData.initialProvinceData
        provincePicker.setSelectedItemPosition(choiceData.initialProvinceSelectedPos, false)
        cityPicker = view.findViewById(R.id.wvDialogRegionPickerCity)
        cityPicker.data = choiceData.initialCityData
        cityPicker.setSelectedItemPosition(choiceData.initialCitySelectedPos, false)
        // Picking a province rebuilds the city wheel from that province's cities. Scrolling back
        // to the initially selected province restores the initial city; any other province starts
        // at index 0.
        provincePicker.setOnItemSelectedListener(WheelPicker.OnItemSelectedListener { _, _, pos ->
            val provinceId = choiceData.provinceList[pos].id
            cityPicker.data = choiceData.provinceCityData(provinceId)
            cityPicker.setSelectedItemPosition(
                if (pos == choiceData.initialProvinceSelectedPos) choiceData.initialCitySelectedPos else DEFAULT_POSITION,
                false
            )
        })
    }

    /**
     * Wheel positions are mapped back to ids by composeRegion, so both wheels must have been set
     * up in onViewCreated before confirm is possible.
     */
    override fun onConfirm() {
        positiveAction(
            requireContext(),
            choiceData.composeRegion(provincePicker.currentItemPosition, cityPicker.currentItemPosition)
        )
    }

    val choiceData: ChoiceData get() = choiceDataLazy.value

    private val positiveAction
        get() = positiveActionLazy.value

    data class ChoiceData(
        private val region: String,
        val regions: List<RegionInfo>,
    ) : Serializable {

        /**
         * Province positions on the wheel are indices into this list, so it must keep the same
         * order as initialProvinceData.
         */
        val provinceList: List<RegionInfo> = regions.filter { it.isProvince }

        val initialProvinceData: List<String>
        val initialCityData: List<String>
        val initialProvinceSelectedPos: Int
        val initialCitySelectedPos: Int

        init {
            // region is "provinceId-cityId"; otherwise the cities of the first province are shown
            val (iCity, iProvince) = region.split("-").let {
                var province = ""
                var city = ""
                // Any split size other than 2, for example an empty region string, leaves province
                // and city empty, so both starting positions become 0. With exactly two parts, a
                // non-numeric province id makes toInt throw.
                val useCityData = when (it.size) {
                    2 -> {
                        province = it[0]
                        city = it[1]
                        provinceCityList(it[0].toInt())
                    }
                    else -> {
                        if (provinceList.isEmpty()) emptyList() else {
                            val first = provinceList.first()
                            provinceCityList(first.id)
                        }
                    }
                }
                useCityData to (province to city)
            }
            initialCityData = iCity.map { it.name }
            initialProvinceData = provinceList.map { it.name }
            // Returns the first index whose predicate holds, or 0 when none does, so an unknown
            // province or city id selects the first item.
            fun IntRange.find(p: (index: Int) -> Boolean): Int {
                forEach {
                    if (p(it)) return it
                }
                return 0
            }
            // 初始区域的指定索引
            if (iProvince.first.isNotEmpty() && iProvince.second.isNotEmpty()) {
                initialProvinceSelectedPos = provinceList.indices.find { iProvince.first == provinceList[it].id.toString() }
                initialCitySelectedPos = iCity.indices.find { iProvince.second == iCity[it].id.toString() }
            } else {
                initialProvinceSelectedPos = 0
                initialCitySelectedPos = 0
            }
        }

        /**
         * 区域合成
         */
        fun composeRegion(provincePos: Int, cityPos: Int): String {
            val provinceId = provinceList[provincePos].id
            val provinceCityList = provinceCityList(provinceId)
            // If cityPos has no city, for example for a province without cities, the city id is
            // written as 0, as in "12-0".
            return "$provinceId-${provinceCityList.getOrNull(cityPos)?.id ?: 0}"
        }

        fun provinceCityData(provinceId: Int): List<String> =
            provinceCityList(provinceId).map { it.name }

        /**
         * Cities are matched only by parentId and keep their order in regions, so wheel positions
         * line up with this list.
         */
        private fun provinceCityList(provinceId: Int) = regions.filter {
            it.isCity && (it.parentId == provinceId)
        }

    }

}
