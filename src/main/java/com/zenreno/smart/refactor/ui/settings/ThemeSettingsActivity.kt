/*
 * Theme settings screen with dark mode choices in a list and card style choices in a two-column
 * grid. Both adapters are built lazily with their labels and ids, and each gets a listener that
 * points back to this activity. View model state moves one way: darkMode and cardStyle values
 * become selected indices and the lists are redrawn. Back presses go through navigateHomeIfReady,
 * which may reopen the home screen before finishing.
 */
package com.zenreno.smart.refactor.ui.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zenreno.smart.AppContext
import com.zenreno.smart.R
import com.zenreno.smart.activity.BaseSettingsActivity
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.activity.NavigationClickListener
import com.zenreno.smart.databinding.UmActivityThemeSettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

/**
 * 主题设置
 *
 **/
@AndroidEntryPoint
class ThemeSettingsActivity : BaseSettingsActivity(13) {

    val viewModel: ThemeSettingsViewModel by viewModels()

    override val layoutResId = R.layout.um_activity_theme_settings
    override val logTag = "ThemeSettingsActivity"
    override val isSwipeBackEnabled = true

    /**
     * Row order is follow system, then always day, then always night, and setDarkOrNormal relies
     * on this order.
     */
    private val darkModeAdapter: DarkModeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val adapter = DarkModeAdapter(
            arrayOf(
                getString(R.string.um_dynamic_settings_follow_system),
                getString(R.string.um_dynamic_settings_always_day),
                getString(R.string.um_dynamic_settings_always_night),
            ),
            arrayOf(
                R.id.dark_mode_auto,
                R.id.dark_mode_day,
                R.id.dark_mode_night,
            )
        )
        adapter.listener = DarkModeSelectListener(this)
        adapter
    }

    /**
     * Index 0 is shadow and index 1 is border, which matches showCardMark.
     */
    private val cardStyleAdapter: CardStyleAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val adapter = CardStyleAdapter(
            arrayOf(
                R.id.card_style_shadow,
                R.id.card_style_stroke,
            ),
            arrayOf(
                getString(R.string.um_card_style_shadow),
                getString(R.string.um_card_style_border),
            ),
            arrayOf(
                R.drawable.um_card_style_shadow_style,
                R.drawable.um_card_style_border_style,
            ),
        )
        adapter.listener = CardStyleSelectListener(this)
        adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.um_dynamic_settings)
        setNavigationClickListener(NavigationClickListener(this, 4))

        val bind = UmActivityThemeSettingsBinding.bind(findViewById(R.id.root_layout))
        bind.listViewDarkMode.adapter = darkModeAdapter
        bind.listViewDarkMode.divider = null

        bind.gridViewCardStyle.adapter = cardStyleAdapter
        // Two columns put both card styles on one row.
        bind.gridViewCardStyle.layoutManager = GridLayoutManager(bind.gridViewCardStyle.context, 2)

        //观察数据源
        observe(viewModel.state, ThemeSettingsUiState::cardStyle, ::showCardMark)
        // Each state field goes to its own handler, which moves the adapter selection to match.
        observe(viewModel.state, ThemeSettingsUiState::darkMode, ::setDarkOrNormal)

        //接管页面返回键
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateHomeIfReady()
            }
        })
    }

    //关闭当前页面，状态就绪时先回到首页Activity
    fun navigateHomeIfReady() {
        val state = viewModel.state.value
        if (state.isReady) {
            // Closes all other activities and starts a new home screen, so the home screen remains
            // once this page finishes.
            AppContext.finishActivitiesExcept(arrayOf(ThemeSettingsActivity::class.java))
            Intent(this, HomeActivity::class.java).apply {
                startActivity(this)
            }
        }
        // This runs in both cases; when the state is not ready, the page just closes.
        finish()
    }

    //暗黑模式切换
    private fun setDarkOrNormal(mark: Int) {
        // Shifts the value by one: mark -1 selects follow system, 0 selects always day and 1
        // selects always night.
        darkModeAdapter.selectedIndex = mark + 1
        darkModeAdapter.notifyDataSetChanged()
    }

    //卡片风格切换
    private fun showCardMark(mark: Int) {
        // Any mark above DEFAULT_INDEX picks border, and 0 or below picks shadow; for example,
        // mark 2 gives index 1.
        cardStyleAdapter.selectedIndex = if (mark > DEFAULT_INDEX) 1 else 0
        cardStyleAdapter.refreshSelection()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
