package com.garrilix.answerqy.viewmodel

import com.garrilix.common.network.Status
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import testsupport.ServerTest

@RunWith(RobolectricTestRunner::class)
class AnswerHomeViewModelTest : ServerTest() {
    private lateinit var user: StubServer.User
    private val vm = AnswerHomeViewModel()

    @Before
    fun signIn() {
        user = newUser()
    }

    @Test
    fun homeDataComesFromTheUsersStateWithLivesRefilledByTime() {
        user.lives = 1
        user.moneyCents = 1250
        user.level = 3
        user.nextLifeAt = System.currentTimeMillis() - (600 + 30) * 1000L
        vm.refreshHome()
        waitFor { vm.homeLiveData.value != null }
        val home = vm.homeLiveData.value!!
        assertEquals(Status.SUCCESS, home.status)
        assertEquals(3, home.data!!.live!!.lives)
        assertEquals((600 - 30).toDouble(), home.data!!.live!!.next_live_time.toDouble(), 2.0)
        assertEquals("12.50", home.data!!.withdrawalLimit)
        assertEquals(3, home.data!!.userProfile!!.user_level)
        assertEquals(1, home.data!!.bmCgStatus)
    }

    @Test
    fun exitDataAsksForTheRetainDialogOnceADay() {
        vm.exitApp()
        waitFor { vm.exitAppResult().value != null }
        assertEquals(1, vm.exitAppResult().value!!.outres.is_show())
        vm.exitApp()
        waitFor { vm.exitAppResult().value!!.outres.is_show() == 0 }
    }

    @Test
    fun challengeSignupIsRefusedOnceSignedUp() {
        vm.requestSignup()
        waitFor { vm.signupResult().value == "1" }
        assertEquals(2, user.bmCgStatus)
        vm.requestSignup()
        waitFor { vm.signupResult().value == "0" }
    }
}
