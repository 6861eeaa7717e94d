/*
 * Answers three small queries chosen by kind: how many loaded folders and documents are selected,
 * a context lookup through ContextResolver, and the EntityId of a folder. The count branch reads
 * folders from the state's folder result and documents from getDocuments, and matches each
 * entity's id against the selected set.
 */
package app.documentsui;

import android.content.Context;

import app.document.ui.EntityType;

import collections.CountChecks;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.EntityId;
import com.dranovel.docscanner.domain.document.Folder;

import functions.NullaryFunction;

import helpers.ContextResolver;

import java.util.List;
import java.util.Set;

public final class SelectionCounter implements NullaryFunction {
    public final int kind;
    public final Object source;

    public SelectionCounter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                DocumentsState state = (DocumentsState) source;
                List<Folder> folders = (List<Folder>) state.foldersResult.invoke();
                // Folders and documents are counted separately; a null list contributes zero.
                int documentCount = 0;
                Set<EntityId> selectedKeys = state.selectedEntityIds;
                int folderCount = 0;
                if (folders != null) {
                    for (Folder folder : folders) {
                        // Only entities present in the loaded lists are counted, so selected ids
                        // missing from them are ignored. E.g. two selected folders and three
                        // selected documents give 5. The pre-increment check throws only on int
                        // wraparound past Integer.MAX_VALUE.
                        if (selectedKeys.contains(folder.getEntityId()) && ++folderCount < 0) {
                            CountChecks.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                List<Document> documents = state.getDocuments();
                if (documents != null) {
                    for (Document document : documents) {
                        if (selectedKeys.contains(document.getEntityId()) && ++documentCount < 0) {
                            CountChecks.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                return folderCount + documentCount;
            }
            case 1:
                return ContextResolver.resolve((Context) source);
            default:
                // Wraps the folder's id with the Folder type so it can be compared with entries of
                // the selection set.
                return new EntityId(EntityType.Folder, ((Folder) source).id);
        }
    }
}
