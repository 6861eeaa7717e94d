/*
 * Exposes a PremiumUpgradeManager as a public read-only property.
 */
package app.purchasing

import app.premium.PremiumUpgradeManager

class PremiumUpgradeWrapper(val premiumUpgradeManager: PremiumUpgradeManager)
