/*
 * Runs when the consent info update succeeds. It logs the consent status and whether a consent
 * form is available through the manager's logger. It then sets the manager's initialized holder to
 * true.
 */
package app.sharedialog;

import com.google.android.ump.ConsentInformation;

import advertising.ConsentManager;

import format.Texts;

import logging.Logger;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

   /**
    * Held as Object and cast to ConsentManager on success, so any other type fails with
    * ClassCastException at that point.
    */
   public final Object target;

   public ConsentUpdateListener(Object target) {
      this.target = target;
   }

   @Override
   public void onConsentInfoUpdateSuccess() {
      ConsentManager consentManager = (ConsentManager)this.target;
      Logger logger = consentManager.logger;
      ConsentInformation consentInfo = consentManager.consentInfo;
      logger.log(Texts.withPrefix(consentInfo.getConsentStatus(), "requestConsentInfoUpdate: success: consentStatus: "));
      String message = "requestConsentInfoUpdate: success: consentFormAvailable: " + consentInfo.isConsentFormAvailable();
      Object[] args = new Object[0];
      consentManager.logger.log(message, args);
      Boolean value = Boolean.TRUE;
      consentManager.initialized.r0(value);
   }
}
