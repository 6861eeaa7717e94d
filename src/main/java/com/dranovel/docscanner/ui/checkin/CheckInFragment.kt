/*
 * Shows a daily check-in screen built with Compose, with a header, a streak badge, a list of
 * milestones, a reminder switch and a check-in button, all drawn from CheckInViewModel state.
 * Content starts two one-off coroutines, one collecting screen events through
 * ScreenContentCollector and one refreshing the check-in status, then draws CheckInScreen, whose
 * sections each collect only the state fields they need. A tap on check-in hands a
 * CheckInResultHandler to the view model. While isKonfettiStarted is set, confetti plays, the
 * close and check-in buttons are disabled, and onConfettiFinished is called once the last particle
 * system ends. The reminder switch requests notification permission when it is missing, and the
 * permission callback turns the reminder on only if the grant is really present.
 */
package com.dranovel.docscanner.ui.checkin

import app.analytics.Events
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import backpress.BackPressHandler
import com.airbnb.mvrx.args
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.ui.shared.BaseAppComposeFragment
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.compose.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.PartySystem
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size
import permissions.PermissionRequester
import permissionui.handlePermissionResult
import ui.checkin.CheckInResultHandler
import ui.checkin.CheckInViewModel
import ui.checkin.Checkbox
import ui.checkin.Milestone
import ui.checkin.ScreenContentCollector
import widget.AppSwitch

/**
 * Implements BackPressHandler and PermissionRequester.Listener so that back presses and permission
 * results are routed to this fragment as well as to its Compose content.
 */
class CheckInFragment :
    BaseAppComposeFragment(),
    AppMavericksView,
    BackPressHandler,
    PermissionRequester.Listener {

    /**
     * Parcelable so it can travel in the fragment's arguments bundle; its only field is consumed
     * in onCreate.
     */
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
    ) : Parcelable

    /**
     * Reads the Arguments object that was placed in this fragment's arguments through the
     * Mavericks args delegate.
     */
    private val args: Arguments by args()

    val viewModel: CheckInViewModel by fragmentViewModel()

    /**
     * Lazy, so the requester is built on first use in onCreate; the activity is passed as a lambda
     * because it is only available once the fragment is attached.
     */
    private val permissionRequest by lazy {
        PermissionRequester(this, { activity }, arrayOf("android.permission.POST_NOTIFICATIONS"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transition is applied in onCreate, before any view exists, and the listener is
        // registered here so every later permission result reaches onPermissionsResult.
        args.transitionOptions.applyTransition(this)
        permissionRequest.addListener(this)
    }

    /**
     * Left empty because the composables collect view model state themselves through
     * collectAsState.
     */
    override fun invalidate() {}

    /**
     * Reports the confetti flag, so the result tracks the same state that disables the close
     * button during the celebration.
     */
    override fun onBackPressed(): Boolean = withState(viewModel) { it.isKonfettiStarted }

    /**
     * Decides by checking the current permission status rather than parsing the result list, so
     * the reminder is only switched on when the notification permission is actually held; the raw
     * result is then still passed on to handlePermissionResult.
     */
    override fun onPermissionsResult(result: ArrayList<*>) {
        // A detached fragment has no context, so the result is dropped without any state change.
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") ==
            PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.setReminderEnabled(true)
        }
        handlePermissionResult(context, result, permissionRequest, 2131952225)
    }

    /**
     * With the reminder off, this delegates to enableReminder, which may only start a permission
     * request; with it on, it logs the reminder flag as false and switches the reminder off at
     * once.
     */
    fun toggleReminder() {
        if (!withState(viewModel) { it.reminderEnabled }) {
            enableReminder()
        } else {
            Events.CheckInEvents.withFlag("reminder", false).send()
            viewModel.setReminderEnabled(false)
        }
    }

    /**
     * If permission is already granted, the event is logged and the reminder is enabled
     * immediately; otherwise only the request is sent, and the reminder stays off until
     * onPermissionsResult sees the grant.
     */
    fun enableReminder() {
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") ==
            PackageManager.PERMISSION_GRANTED
        ) {
            Events.CheckInEvents.withFlag("reminder", true).send()
            viewModel.setReminderEnabled(true)
        } else {
            permissionRequest.send()
        }
    }

    @Composable
    override fun Content() {
        val viewModel: CheckInViewModel = mavericksViewModel()

        LaunchedEffect(Unit) {
            // Errors and a broken streak are shown as they come. Collection stops when Content
            // leaves composition.
            ScreenContentCollector(viewModel, this@CheckInFragment).collect()
        }
        // Keyed on Unit, so the status is refreshed once each time Content enters composition and
        // not on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.refreshCheckInStatus()
        }

        CheckInScreen()
    }

    @Composable
    fun CheckInScreen() {
        val viewModel: CheckInViewModel = mavericksViewModel()
        // Both values read the same flag: isFinishing gates the close button, while showConfetti
        // decides whether the KonfettiView is composed.
        val isFinishing by viewModel.collectAsState { it.isKonfettiStarted }
        val showConfetti by viewModel.collectAsState { it.isKonfettiStarted }

        // Each Milestone pairs a day threshold with a label string and a reward string;
        // MiddleSection ticks a milestone once currentStreak reaches its threshold, so a streak of
        // 7 ticks the 3 and 7 rows but not 15.
        val milestones =
            listOf(
                Milestone(3, 2131951818, 2131951819),
                Milestone(7, 2131951820, 2131951821),
                Milestone(15, 2131951816, 2131951817),
            )

        // Logs the view event once per entry into composition.
        LaunchedEffect(Unit) {
            Events.CheckInEvents.event("view").send()
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Drawn first at full width so the scrolling content, the close button and the
            // confetti all sit on top of it.
            Image(
                painter = painterResource(2131230972),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )

            // systemBarsPadding keeps the controls clear of the system bars while the background
            // image behind stays edge to edge.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .systemBarsPadding(),
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // weight(1f) gives this scrolling column all the height left over after
                    // BottomSection, so the button area stays pinned at the bottom while the
                    // header and milestones scroll.
                    Column(
                        modifier =
                            Modifier
                                .weight(1f)
                                .verticalScroll(rememberScrollState())
                                .padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        HeaderSection()
                        MiddleSection(milestones)
                    }
                    BottomSection()
                }

                // Closing goes through the activity's back dispatcher, and it is blocked both by
                // the check in onClick and by enabled while confetti runs.
                IconButton(
                    onClick = {
                        if (!isFinishing) {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    },
                    modifier = Modifier.align(Alignment.TopEnd),
                    enabled = !isFinishing,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                }
            }

            // One burst from a point at half the width and 30% of the height, spreading in every
            // direction; the emitter releases 100 particles within 100 ms, and each lives 2000 ms
            // while fading out.
            if (showConfetti) {
                KonfettiView(
                    modifier = Modifier.fillMaxSize(),
                    parties =
                        listOf(
                            Party(
                                angle = 0,
                                spread = 360,
                                speed = 0f,
                                maxSpeed = 80f,
                                damping = 0.8f,
                                size = listOf(Size.SMALL, Size.MEDIUM, Size.LARGE),
                                colors = listOf(0xF3FEB8, 0xFFDE4D, 0xFFB22C, 0xFF4C4C),
                                shapes = listOf(Shape.Square, Shape.Circle),
                                timeToLive = 2000L,
                                fadeOutEnabled = true,
                                position = Position.Relative(0.5, 0.3),
                                delay = 0,
                                rotation = Rotation(),
                                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100),
                            ),
                        ),
                    updateListener =
                        object : OnParticleSystemUpdateListener {
                            // Called each time a party system ends; the view model is only
                            // notified when activeSystems reaches 0, meaning no confetti is still
                            // running.
                            override fun onParticleSystemEnded(
                                system: PartySystem,
                                activeSystems: Int,
                            ) {
                                if (activeSystems == 0) {
                                    viewModel.onConfettiFinished()
                                }
                            }
                        },
                )
            }
        }
    }

    /**
     * A title and a centred grey subtitle, each preceded by a 16 dp spacer.
     */
    @Composable
    fun HeaderSection() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = stringResource(2131951826),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.01).em,
            )
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = stringResource(2131951825),
                color = Color.Gray,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
        }
    }

    @Composable
    fun MiddleSection(milestones: List<Milestone>) {
        val viewModel: CheckInViewModel = mavericksViewModel()
        val checkInStatus by viewModel.collectAsState { it.checkInStatus }
        // Starts at 1.0 and drives the scale modifier on the badge; it is changed only by the
        // pulse effect below.
        val badgeScale = remember { Animatable(1.0f) }

        // The number of claimed reward streaks decides both whether the badge is visible and
        // whether it pulses.
        val rewardCount = checkInStatus.baseState.claimedRewardStreaks.size
        val consecutiveDays = checkInStatus.currentStreak
        val isCheckedInToday = checkInStatus.isCheckedInToday

        // Remembered state, so it resets whenever MiddleSection leaves and re-enters composition,
        // and the first value seen afterwards again gets no pulse.
        var isFirstLaunch by remember { mutableStateOf(true) }

        LaunchedEffect(rewardCount) {
            // No pulse for the value present when the section first appears.
            if (isFirstLaunch) {
                isFirstLaunch = false
                return@LaunchedEffect
            }
            // Counts of 0 and 1 get no pulse: going from 0 to 1 the badge appears through the
            // AnimatedVisibility fade and scale instead, while going from 1 to 2 scales it 1.0 to
            // 1.2 to 1.0 over 300 ms plus 300 ms.
            if (rewardCount <= 1) {
                return@LaunchedEffect
            }
            // Both steps run one after the other in the effect's coroutine; if rewardCount changes
            // mid-pulse, the effect restarts and cancels the running animation.
            badgeScale.animateTo(1.2f, tween(300))
            badgeScale.animateTo(1.0f, tween(300))
        }

        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The badge exists only while at least one reward is claimed, entering with fade and
            // scale and leaving with fade and vertical shrink.
            AnimatedVisibility(
                visible = rewardCount > 0,
                modifier = Modifier.fillMaxWidth(),
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                // BottomCenter alignment together with the image's 12 dp upward offset lets the
                // pill overlap the lower edge of the image.
                Box(
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .scale(badgeScale.value),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    Image(
                        painter = painterResource(2131230971),
                        contentDescription = null,
                        modifier = Modifier.offset(x = 0.dp, y = (-12).dp),
                    )
                    Surface(
                        shape = RoundedCornerShape(50),
                        color = Color(0xFFFFF4D6),
                    ) {
                        StreakBadgeContent(isCheckedInToday, consecutiveDays, rewardCount)
                    }
                }
            }

            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, colorResource(2131100372)),
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    for (milestone in milestones) {
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The box is ticked when the current streak is at least the
                            // milestone's day count, so a streak of exactly 3 ticks the first row.
                            Checkbox(consecutiveDays >= milestone.days)
                            Column {
                                Text(
                                    text = stringResource(milestone.labelResId),
                                    fontSize = 14.sp,
                                )
                                Text(
                                    text = stringResource(milestone.rewardResId),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    lineHeight = 16.sp,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun BottomSection() {
        val viewModel: CheckInViewModel = mavericksViewModel()
        val checkInStatus by viewModel.collectAsState { it.checkInStatus }
        val isFinishing by viewModel.collectAsState { it.isKonfettiStarted }

        val isCheckingIn by viewModel.collectAsState { it.isCheckingIn }
        val isCheckedInToday = checkInStatus.isCheckedInToday

        // The result handler shows the reward or the plain dialog once the check-in succeeds.
        val onCheckInClick = { viewModel.checkIn(CheckInResultHandler(viewModel, this)) }

        // The reminder row is offered only until today's check-in is done.
        if (!isCheckedInToday) {
            ReminderRow()
        }

        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // After checking in, the button is replaced by a text of the same 48 dp height, so the
            // bottom area keeps its size.
            if (isCheckedInToday) {
                Text(
                    text = stringResource(2131951812),
                    modifier = Modifier.height(48.dp),
                    fontSize = 16.sp,
                )
            } else {
                // Disabled while a check-in is in flight or confetti plays, which stops a second
                // request; the disabled colours keep the primary colour at half alpha with white
                // content.
                Button(
                    onClick = onCheckInClick,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                    enabled = !isCheckingIn && !isFinishing,
                    shape = RoundedCornerShape(24.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
                            disabledContentColor = Color.White,
                        ),
                ) {
                    // rememberUpdatedState hands the content a State object, so it reads the
                    // latest isCheckingIn value on each recomposition.
                    CheckInActionButtonContent(!isFinishing, rememberUpdatedState(isCheckingIn))(this)
                }
            }

            Text(
                text = stringResource(2131951827),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colorResource(2131100386),
                fontSize = 12.sp,
                letterSpacing = (-0.01).em,
                textAlign = TextAlign.Center,
                lineHeight = 1.3.em,
            )
        }
    }

    @Composable
    fun ReminderRow() {
        val viewModel: CheckInViewModel = mavericksViewModel()
        val isReminderEnabled by viewModel.collectAsState { it.reminderEnabled }

        // Both a tap anywhere on the row and the switch itself go through toggleReminder, so they
        // share the same permission flow.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { toggleReminder() }
                    .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131951822),
                modifier = Modifier.weight(1f, fill = false),
                fontSize = 14.sp,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.width(8.dp))
            AppSwitch(isReminderEnabled, { toggleReminder() })
        }
    }
}
