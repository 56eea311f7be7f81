/*
 * Builds the Tab entries for a tab row. The tab whose list position equals selectedTab is
 * highlighted, and tapping a tab writes its position back into selectedTab. The dashboard variant
 * does the same for DashboardTab, an alias of ReportTab.
 */
package app.ui

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

@Composable
internal fun TabRowContent(
    tabs: List<ReportTab>,
    selectedTab: MutableIntState
) {
    // The selected index is the list position, so reordering tabs changes which tab an index like
    // 2 selects. maxLines = 1 keeps long titles on one line.
    tabs.forEachIndexed { index, tab ->
        Tab(
            selected = selectedTab.intValue == index,
            onClick = { selectedTab.intValue = index },
            text = { Text(tab.title, maxLines = 1) }
        )
    }
}

@Composable
internal fun DashboardTabRowContent(
    tabs: List<DashboardTab>,
    selectedTab: MutableIntState
) {
    tabs.forEachIndexed { index, tab ->
        Tab(
            selected = selectedTab.intValue == index,
            onClick = { selectedTab.intValue = index },
            text = { Text(tab.title, maxLines = 1) }
        )
    }
}

/** The dashboard's report tabs are ReportTabs; title is the tab's label. */
internal typealias DashboardTab = ReportTab

/**
 * title returns the existing label, so both row builders can read tab.title.
 */
internal val ReportTab.title: String get() = label
