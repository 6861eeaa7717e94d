/*
 * A single function object whose branch is picked by the id given at construction, each branch
 * casting the argument to its own type. Id 0 passes a File to B.w_2.r and returns the result. Ids
 * 1 and 2 call static a helpers on the argument with fixed values. Id 3 registers definitions in a
 * module. Id 4 returns a copy of a SignatureEditorState with isDirty set. Any other id returns a
 * WorkbenchState's pages. Ids 1 to 3 return Unit.
 */
package app.main.navigation

import app.ui.handlers.LambdaDispatcher
import app.signature.editor.SignatureEditorState
import app.workbench4.WorkbenchState
import java.io.File

class SetupLambda(val id: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when(id) {
      0-> {
        val file = p1 as File
        return B.w_2.r(file)
      }
      1-> {
        val e = p1 as Na.e_2
        Na.e_2.a(e, true, false, false, false, 119)
        return Unit
      }
      2-> {
        val f = p1 as Na.f_2
        Na.f_2.a(f, true, true, false, LambdaDispatcher(3), 252)
        return Unit
      }
      3-> {
        val module = p1 as Sc.a_2
        val firstSingletonDefinition = m7.r_2(1)
        val singleton = Pc.b_2.Singleton
        val firstSingletonClass = q7.a_2::class
        val rootScope = Vc.a_2.c
        val firstSingletonFactory = com.applovin.impl.C_2.b(
          Pc.a_2(rootScope, firstSingletonClass, firstSingletonDefinition, singleton),
          module,
          D.K_2.p(firstSingletonClass, null, rootScope),
          false
        )
        // Each of the two singleton factories is added to the module's b list only when the
        // module's a flag is true.
        val eagerInstances = module.b
        val createdAtStart = module.a
        if (createdAtStart) eagerInstances.add(firstSingletonFactory)
        val secondSingletonDefinition = app.di3.M_2()
        val secondSingletonClass = q7.b_2::class
        val secondSingletonFactory = com.applovin.impl.C_2.b(
          Pc.a_2(rootScope, secondSingletonClass, secondSingletonDefinition, singleton),
          module,
          D.K_2.p(secondSingletonClass, null, rootScope),
          false
        )
        if (createdAtStart) eagerInstances.add(secondSingletonFactory)
        // The next two definitions use the Factory kind and are registered through module.a
        // without being added to the b list.
        val firstFactoryDefinition = m7.s_2(1)
        val factory = Pc.b_2.Factory
        val firstFactoryClass = r7.b_2::class
        val firstFactoryBean = Pc.a_2(rootScope, firstFactoryClass, firstFactoryDefinition, factory)
        module.a(D.K_2.p(firstFactoryClass, null, rootScope), Qc.a_2(firstFactoryBean), false)
        val secondFactoryDefinition = m7.t_2(2)
        val secondFactoryClass = r7.c_2::class
        val secondFactoryBean = Pc.a_2(rootScope, secondFactoryClass, secondFactoryDefinition, factory)
        module.a(D.K_2.p(secondFactoryClass, null, rootScope), Qc.a_2(secondFactoryBean), false)
        return Unit
      }
      4-> {
        val p = p1 as SignatureEditorState
        return p.copy(
          isDirty = true
        )
      }
      else-> {
        // Every id outside 0 to 4 lands here, so such an id combined with an argument that is not
        // a WorkbenchState throws ClassCastException.
        val l0 = p1 as WorkbenchState
        return l0.pages
      }
    }
  }

}
