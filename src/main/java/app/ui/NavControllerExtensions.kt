package app.ui

import S1.s_2
import S1.u_2
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.a_2
import androidx.navigation.navOptions
import app.util.ViewUtils
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.main.MainTab
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import navigator.DialogFragmentNav

fun Fragment.navigateSafe(
    directions: u_2,
) {
    // The class name is taken before launching, so the check below compares against the fragment
    // that made the call, not whatever is shown once resumed.
    val currentClassName = this@navigateSafe::class.java.name
    // Runs only once this fragment is resumed. A call made while stopped waits, and is dropped if
    // the lifecycle is destroyed first.
    lifecycleScope.launchWhenResumed {
        val navController = ViewUtils.findNavController(this@navigateSafe)
        val parentClassName = (navController.currentDestination as? a_2.b_2)?.g()
            ?: (navController.currentDestination as? DialogFragmentNav.Destination)?.className

        // Only navigate while this fragment is still the current destination
        if (parentClassName == currentClassName) {
            navController.navigate(
                resId = directions.b(),
                args = directions.a(),
                navOptions = null,
            )
        }
    }
}

fun Fragment.navigateToHome() {
    val transitionOptions = TransitionOptions.SharedAxis(2, false)
    // The exit transition is set right away, before the deferred navigation, so it is already in
    // place when the navigation runs.
    transitionOptions.applyExitTransition(this@navigateToHome)

    lifecycleScope.launchWhenResumed {
        val arguments =
            bundleOf(
                "mavericks:arg" to TabHostFragment.Arguments(
                    transitionOptions,
                    MainTab.Home,
                ),
            )
        val navController = ViewUtils.findNavController(this@navigateToHome)
        navController.navigate(
            resId = R.id.action_global_tabHostFragment,
            args = arguments,
            navOptions = navOptions {
                popUpTo(R.id.action_global_tabHostFragment) {
                    // Inclusive also removes the matched entry itself, not only the entries above
                    // it.
                    inclusive = true
                }
            },
        )
    }
}

fun Fragment.navigateUpSafe() {
    val currentClassName = this@navigateUpSafe::class.java.name
    lifecycleScope.launchWhenResumed {
        val navController = ViewUtils.findNavController(this@navigateUpSafe)
        val parentClassName = (navController.currentDestination as? a_2.b_2)?.g()
            ?: (navController.currentDestination as? DialogFragmentNav.Destination)?.className

        if (parentClassName == currentClassName) {
            // With a single destination on the back stack there is nothing to pop, so going up
            // means starting a new task and finishing this activity.
            if (navController.destinationCountOnBackStack == 1) {
                val activity = navController.activity
                val activityExtras = activity?.intent?.extras
                // No deep link ids in the extras means no explicit deep link started this
                // activity, so the target is found by walking up the graph.
                if (activityExtras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                    // Relaunch the task up to the first parent graph whose start destination is not on the way up
                    val currentDestination = navController.currentDestination!!
                    var previousDestinationId = currentDestination.id
                    var parent: NavGraph? = currentDestination.parent
                    while (parent != null) {
                        // A graph whose start destination is the child just left is skipped. For
                        // example, if the current destination is its graph's start, that graph's
                        // parent is checked next.
                        if (parent.startDestinationId != previousDestinationId) {
                            val args = Bundle()
                            // An intent with data is passed on, and the arguments matched from it,
                            // plus destination defaults, are added.
                            if (activity != null && activity.intent != null && activity.intent.data != null) {
                                args.putParcelable(
                                    "android-support-nav:controller:deepLinkIntent",
                                    activity.intent,
                                )
                                val deepLinkHandled = navController
                                    .graph
                                    .matchDeepLink(s_2(activity.intent))
                                if (deepLinkHandled?.matchingArgs != null) {
                                    val arguments = deepLinkHandled.destination.addInDefaultArgs(
                                        deepLinkHandled.matchingArgs,
                                    )
                                    args.putAll(arguments)
                                }
                            }
                            NavDeepLinkBuilder(navController)
                                .setDestination(parent.id)
                                .setArguments(args)
                                .createTaskStackBuilder()
                                .startActivities()
                            // The rebuilt task replaces this activity.
                            activity?.finish()
                            break
                        }
                        previousDestinationId = parent.id
                        parent = parent.parent
                    }
                } else if (navController.deepLinkHandled) {
                    // Handle deep links by rebuilding their explicit back stack
                    val activityIntent = activity!!.intent
                    val intentExtras = activityIntent.extras!!
                    // Extras and the id array are asserted non-null, so a missing one throws here.
                    val deepLinkIds = intentExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!.toList()
                    val deepLinkArgsList =
                        intentExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")

                    var deepLinkFinalDest = deepLinkIds.last()

                    val deepLinkFinalArgs = deepLinkArgsList?.last()

                    if (deepLinkIds.isNotEmpty()) {
                        var finalDestination = NavController.d(
                            navController.graph,
                            deepLinkFinalDest,
                        )

                        // A graph id resolves to its start destination, so the comparison below
                        // uses a concrete destination.
                        if (finalDestination is NavGraph) {
                            finalDestination = finalDestination.findStartDestination()
                            deepLinkFinalDest = finalDestination.id
                        }

                        val currentDest = navController.currentDestination

                        // The back stack is rebuilt only when the deep link's final destination is
                        // the one currently shown.
                        if (currentDest != null && deepLinkFinalDest == currentDest.id) {
                            val builder = NavDeepLinkBuilder(navController)
                            val args = Bundle()
                            args.putParcelable(
                                "android-support-nav:controller:deepLinkIntent",
                                activityIntent,
                            )

                            val deepLinkExtras = intentExtras
                                .getBundle("android-support-nav:controller:deepLinkExtras")

                            if (deepLinkExtras != null) {
                                args.putAll(deepLinkExtras)
                            }

                            builder.setArguments(args)
                            for ((index, destId) in deepLinkIds.withIndex()) {
                                // Argument bundles pair with ids by position. With no list, each
                                // destination gets null arguments.
                                val dest = deepLinkArgsList?.let { it[index] }
                                builder.addDestination(destId, dest)
                            }
                            builder
                                .createTaskStackBuilder()
                                .startActivities()

                            activity.finish()
                        }
                    }
                }
            } else {
                if (navController.backQueue.isNotEmpty()) {
                    val currentDest = navController.currentDestination!!
                    val newDestId = currentDest.id
                    // Popping the current id with inclusive set removes only the top entry, which
                    // returns to the one below it.
                    navController.popBackStack(newDestId, true)
                }
            }
        }
    }
}
