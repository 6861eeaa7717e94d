/*
 * Maps caseIndex to one of nine behaviours. These call configuration helpers with fixed arguments,
 * read a field from an event or state, return copies of share, signature or camera states with one
 * flag changed, or register check-in dependencies into a module. Any caseIndex outside 0 to 7
 * takes the camera branch.
 */
package app.imagepicker.state

import app.camera.CameraState
import checkin.CheckInReminderUseCase
import checkin.CheckInStateFactory
import checkin.CheckInUseCase
import app.di.CheckInDefinitions
import app.di.CheckInReminderDefinitions
import app.di.CheckInStateDefinitions
import app.di.SchedulerDefinitions
import app.document.actions.MultiCaseFunction1
import imageselection.ImageSelectionEvent
import app.main.navigation.ShareState
import app.checkin2.DelayScheduler
import app.signature.editor.SignatureEditorState
import app.workbench4.WorkbenchState

// Lambdas of several screens, selected by caseIndex.
class UiActionLambda(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * p must have the type the chosen case casts to, or the cast throws ClassCastException. The
     * configuration and registration cases return Unit.
     */
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val typeDsl = p as Na.e_2
                // Same call and arguments as DiModuleLambda case 3.
                Na.e_2.a(typeDsl, true, false, false, false, 119)
                Unit
            }
            1 -> {
                val imageSelectionEvent = p as ImageSelectionEvent
                // Returns the event's items unchanged.
                imageSelectionEvent.items
            }
            2 -> {
                val shareState = p as ShareState
                // Returns a copy with isSaving set, and the input state is left as it was.
                shareState.copy(isSaving = true)
            }
            3 -> {
                val insetter = p as Na.f_2
                // Passes MultiCaseFunction1 case 5 as the function argument, with 252 where case 4
                // passes 253 and true where case 4 passes false.
                Na.f_2.a(insetter, true, true, false, MultiCaseFunction1(5), 252)
                Unit
            }
            4 -> {
                val insetter = p as Na.f_2
                // DiModuleLambda case 3 casts whatever it receives to Na.e_2.
                Na.f_2.a(insetter, false, true, false, DiModuleLambda(3), 253)
                Unit
            }
            5 -> {
                // The scheduler is registered with the Singleton kind and is appended to module.b
                // when module.a is set. The three check-in types use the Factory kind through
                // module.a, so none of them reaches module.b.
                val module = p as Sc.a_2
                val schedulerDefinition = SchedulerDefinitions(1)
                val singleton = Pc.b_2.Singleton
                val schedulerClass = DelayScheduler::class
                val rootScope = Vc.a_2.c
                val schedulerFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, schedulerClass, schedulerDefinition, singleton), module,
                    D.K_2.p(schedulerClass, null, rootScope), false
                )
                if (module.a) {
                    module.b.add(schedulerFactory)
                }
                val reminderDefinition = CheckInReminderDefinitions(2)
                // This Factory kind value is reused for all three registrations that follow.
                val factory = Pc.b_2.Factory
                val reminderClass = CheckInReminderUseCase::class
                val reminderBean = Pc.a_2(rootScope, reminderClass, reminderDefinition, factory)
                module.a(D.K_2.p(reminderClass, null, rootScope), Qc.a_2(reminderBean), false)
                val checkInDefinition = CheckInDefinitions(2)
                val checkInClass = CheckInUseCase::class
                val checkInBean = Pc.a_2(rootScope, checkInClass, checkInDefinition, factory)
                module.a(D.K_2.p(checkInClass, null, rootScope), Qc.a_2(checkInBean), false)
                val stateDefinition = CheckInStateDefinitions(2)
                val stateClass = CheckInStateFactory::class
                val stateBean = Pc.a_2(rootScope, stateClass, stateDefinition, factory)
                module.a(D.K_2.p(stateClass, null, rootScope), Qc.a_2(stateBean), false)
                Unit
            }
            6 -> {
                val signatureEditorState = p as SignatureEditorState
                // Returns a copy with isSaving set, without touching the input.
                signatureEditorState.copy(isSaving = true)
            }
            7 -> {
                val workbenchState = p as WorkbenchState
                workbenchState.activeTool
            }
            else -> {
                // Reached for caseIndex 8 and any other unmatched value. The copy clears
                // isTakingPicture.
                val cameraState = p as CameraState
                cameraState.copy(isTakingPicture = false)
            }
        }
    }
}
