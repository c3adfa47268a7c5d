/*
 * Fills the injectable fields of a WidgetService instance, one static method per field. Each
 * method writes its argument straight into the field that its InjectedFieldSignature names, with
 * no check, so a null argument is stored as is.
 */
package com.caldabex.android.driver.widget;

import com.caldabex.android.driver.context.User;
import com.caldabex.android.driver.data.repository.DriverRepository;
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl;
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.InjectedFieldSignature;

public final class WidgetService_MembersInjector {
  @InjectedFieldSignature("com.caldabex.android.driver.widget.WidgetService.company")
  public static void injectCompany(WidgetService instance, User.Company company) {
    instance.company = company;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.widget.WidgetService.offerRepo")
  public static void injectOfferRepo(WidgetService instance, OfferRepositoryImpl offerRepo) {
    instance.offerRepo = offerRepo;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.widget.WidgetService.metricRepo")
  public static void injectMetricRepo(WidgetService instance, DriverRepository metricRepo) {
    instance.metricRepo = metricRepo;
  }

  /**
   * The field named driverRepo takes a DeliveryRepositoryImpl, and metricRepo takes a
   * DriverRepository. The field names and the types do not match one to one, so check the
   * signature string before moving a binding.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.widget.WidgetService.driverRepo")
  public static void injectDriverRepo(WidgetService instance, DeliveryRepositoryImpl driverRepo) {
    instance.driverRepo = driverRepo;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.widget.WidgetService.nem")
  public static void injectNem(WidgetService instance, ErrorHandler nem) {
    instance.nem = nem;
  }
}
