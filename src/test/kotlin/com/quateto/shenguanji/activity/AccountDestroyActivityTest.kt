/*
 * Starts AccountDestroyActivity with an account_manage_url extra. It checks that the URL is saved
 * in PrefStore under KEY_DESTROY_ACCOUNT_LINK and loaded into the web view of the page's single
 * LogOutFragment.
 */
package com.quateto.shenguanji.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garrilix.common.destroy.LogOutFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.ServerTest
import unnamed.PrefStore

@RunWith(RobolectricTestRunner::class)
class AccountDestroyActivityTest : ServerTest() {

    @Test
    fun showsTheAccountManagementPageItIsGiven() {
        val url = "file:///android_asset/h5/destroy_account.html"
        val intent = Intent(ApplicationProvider.getApplicationContext(), AccountDestroyActivity::class.java)
            .putExtra("account_manage_url", url)
        val activity = Robolectric.buildActivity(AccountDestroyActivity::class.java, intent).setup().get()
        // single() fails if the activity holds no LogOutFragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LogOutFragment>().single()
        // The empty default makes the check fail if the URL was never saved.
        assertEquals(url, PrefStore.getString("KEY_DESTROY_ACCOUNT_LINK", ""))
        assertEquals(url, fragment.mDatabind.webView.url)
    }
}
