/*
 * Carries a ResourceId error out of domain code as a throwable exception.
 */
package com.dranovel.docscanner.domain.shared

import app.util4.ResourceId

class DomainErrorException(val error: ResourceId) : Exception()
