/*
 * Serves as a one-argument function with three uses chosen by kind. Kind 0 reads the page from a
 * document edit menu dialog state and kind 2 reads the dirty flag from a signature pad state, each
 * after a non-null check. Kind 1 fills a dependency-injection module with four singleton
 * definitions in the root scope, for a share store, a share file manager, a share file workbench
 * and a temp file manager. It then registers the two managers again under the ShareFiles and
 * TempFileStore types, so each of those types resolves to the same factory as its manager.
 */
package app.ui.binding;

import docscanner.share.ShareFileWorkbench;
import app.files.ShareFiles;
import app.files.ShareStore;
import docscanner.share.TempFileStore;
import app.files.ShareFileManager;
import app.files.TempFileManager;
import app.modules.ShareFileManagerDefinition;
import app.modules.ShareFileWorkbenchDefinition;
import app.modules.ShareStoreDefinition;
import app.modules.TempFileManagerDefinition;

import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState;

import java.util.Collection;
import java.util.HashSet;

import collections.CollectionUtils;
import core.Unit;
import di.definition.BeanDefinition;
import di.definition.Kind;
import di.instance.InstanceFactory;
import di.instance.SingleInstanceFactory;
import di.module.ModuleBuilder;
import di.qualifier.ScopeQualifier;
import app.di2.ScopeRegistry;
import functions.Function1;
import internal.Intrinsics;
import internal.KClass;
import internal.Reflection;
import keys.KeyFactory;
import reflect.KProperty;

public final class ModuleInitializer implements Function1 {
    /**
     * 0 reads the menu dialog's page, 1 builds the module, any other value reads the signature
     * pad's dirty flag.
     */
    public final int kind;

    public ModuleInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                DocumentEditMenuDialogState it = (DocumentEditMenuDialogState) obj;
                DocumentEditMenuDialogFragment.Companion companion = DocumentEditMenuDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(it, "it");
                // The page value is returned unchanged as the function's result.
                return it.page;
            }
            case 1: {
                ModuleBuilder module = (ModuleBuilder) obj;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                // Each definition follows one pattern: a singleton BeanDefinition in the root
                // scope is wrapped into a factory by a helper and registered under a key built
                // from its class with no qualifier (null), with false as the last argument.
                ShareStoreDefinition shareStoreDefinition = new ShareStoreDefinition(0);
                Kind singleton = Kind.Singleton;
                KClass shareStoreClass = Reflection.getKClass(ShareStore.class);
                ScopeQualifier rootScopeId = ScopeRegistry.rootScopeId;
                SingleInstanceFactory shareStoreFactory = com.applovin.impl.C_2.b(new BeanDefinition<>(rootScopeId, shareStoreClass, shareStoreDefinition, singleton), module, KeyFactory.createKey(shareStoreClass, null, rootScopeId), false);
                HashSet bindings = module.bindings;
                // The collect flag is read once here and reused for all four definitions; only
                // when it is set are the factories also added to the bindings set.
                boolean collect = module.collect;
                if (collect) {
                    bindings.add(shareStoreFactory);
                }
                ShareFileManagerDefinition shareFileManagerDefinition = new ShareFileManagerDefinition(0);
                KClass shareFileManagerClass = Reflection.getKClass(ShareFileManager.class);
                InstanceFactory shareFileManagerFactory = com.applovin.impl.C_2.b(new BeanDefinition<>(rootScopeId, shareFileManagerClass, shareFileManagerDefinition, singleton), module, KeyFactory.createKey(shareFileManagerClass, null, rootScopeId), false);
                if (collect) {
                    bindings.add(shareFileManagerFactory);
                }
                // Also bind the manager under its interface type
                KClass shareFilesClass = Reflection.getKClass(ShareFiles.class);
                // The interface class is appended to the definition's interfaces list, then the
                // same factory is registered a second time under a key made from ShareFiles and
                // the definition's own scope.
                BeanDefinition shareFileManagerBean = shareFileManagerFactory.definition;
                shareFileManagerBean.interfaces = CollectionUtils.plus((Collection) shareFileManagerBean.interfaces, shareFilesClass);
                module.addDefinition(KeyFactory.createKey(shareFilesClass, null, shareFileManagerBean.scope), shareFileManagerFactory, true);
                ShareFileWorkbenchDefinition shareFileWorkbenchDefinition = new ShareFileWorkbenchDefinition(0);
                KClass shareFileWorkbenchClass = Reflection.getKClass(ShareFileWorkbench.class);
                SingleInstanceFactory shareFileWorkbenchFactory = com.applovin.impl.C_2.b(new BeanDefinition<>(rootScopeId, shareFileWorkbenchClass, shareFileWorkbenchDefinition, singleton), module, KeyFactory.createKey(shareFileWorkbenchClass, null, rootScopeId), false);
                if (collect) {
                    bindings.add(shareFileWorkbenchFactory);
                }
                // TempFileManager is defined the same way and then, like ShareFileManager, exposed
                // again under a second type.
                TempFileManagerDefinition tempFileManagerDefinition = new TempFileManagerDefinition(0);
                KClass tempFileManagerClass = Reflection.getKClass(TempFileManager.class);
                InstanceFactory tempFileManagerFactory = com.applovin.impl.C_2.b(new BeanDefinition<>(rootScopeId, tempFileManagerClass, tempFileManagerDefinition, singleton), module, KeyFactory.createKey(tempFileManagerClass, null, rootScopeId), false);
                if (collect) {
                    bindings.add(tempFileManagerFactory);
                }
                KClass tempFileStoreClass = Reflection.getKClass(TempFileStore.class);
                BeanDefinition tempFileManagerBean = tempFileManagerFactory.definition;
                // The scope for the extra key comes from the bean definition, which is the root
                // scope set when it was built above.
                tempFileManagerBean.interfaces = CollectionUtils.plus((Collection) tempFileManagerBean.interfaces, tempFileStoreClass);
                module.addDefinition(KeyFactory.createKey(tempFileStoreClass, null, tempFileManagerBean.scope), tempFileManagerFactory, true);
                return Unit.INSTANCE;
            }
            default: {
                SignaturePadState it = (SignaturePadState) obj;
                KProperty<Object>[] delegatedProperties = SignaturePadFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(it, "it");
                // Returns the dirty flag boxed as the function's Object result.
                return it.isDirty;
            }
        }
    }
}
