/*
 * Property reference naming the searchedEntities field of SearchState, for callers that take a
 * KProperty1.
 */
package app.search

val searchedEntitiesProperty = SearchState::searchedEntities
