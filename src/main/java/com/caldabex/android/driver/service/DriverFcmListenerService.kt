/*
 * Receives push messages, turns each into a system notification that opens the matching screen,
 * and acknowledges every received message to the server. The notification's click action picks the
 * handler, and each handler shows nothing unless the user is logged in; mission and offer
 * notifications also need their feature enabled in UserSession. onCreate injects the dependencies
 * and builds the topic list, and the service lifecycle runs it before any message or token
 * callback. A new token always resubscribes to the topics but is uploaded only for an
 * authenticated session.
 */
package com.caldabex.android.driver.service

import android.app.PendingIntent
import android.content.Intent
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.v1.ApiService
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.home.MainBurgerActivity
import com.caldabex.android.driver.mission.detail.MissionDetailActivity
import com.caldabex.android.driver.offer.detail.OfferDetailActivity
import com.caldabex.android.driver.update.UpdateActivity
import com.caldabex.android.driver.utils.NotificationHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DriverFcmListenerService : FirebaseMessagingService() {

	@Inject
	lateinit var mApiService: ApiService

	@Inject
	lateinit var mUserSession: UserSession

	@Inject
	lateinit var mNotificationUtils: NotificationHelper

	private lateinit var topics: Array<String>

	/**
	 * Reads the offer id from a message's data payload, giving null when the key is absent.
	 */
	private val Map<String, String>.entityUuid
		get() = this[ENTITY_UUID_KEY]

	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		val title: String? = remoteMessage.notification?.title
		val body: String? = remoteMessage.notification?.body
		// Target screen of the notification
		val screen: String? = remoteMessage.notification?.clickAction

		// An unknown click action, or a missing one without both a title and a body, shows no
		// notification and is only recorded in Crashlytics.
		when (screen) {
			TYPE_SHIPMENT -> showMissionNotification(remoteMessage)
			TYPE_OFFER -> showOfferNotification(remoteMessage)
			TYPE_UPDATE -> showUpdateNotification(remoteMessage)
			null -> if (title != null && body != null) {
				showDefaultNotification(remoteMessage)
			} else {
				FirebaseCrashlytics.getInstance()
					.recordException(IllegalArgumentException("Screen = null. RemoteMessage= $remoteMessage"))
			}
			else -> FirebaseCrashlytics.getInstance().recordException(
				IllegalArgumentException(
					"screen: '$screen' is not supported\n" +
							"Notification(title: $title, body: $body)"
				)
			)
		}

		// This runs after whichever branch ran, so messages that showed nothing, for example while
		// logged out, are still acknowledged; the id is null if the data lacks the key.
		mApiService.acknowledge(remoteMessage.data[NOTIFICATION_UUID_KEY])
			.subscribeOn(Schedulers.io())
			.subscribe()
	}

	override fun onNewToken(token: String) {
		super.onNewToken(token)
		subscribeToTopics()

		if (mUserSession.isAuthenticated) {
			sendFcmToken(token)
		}
	}

	override fun onCreate() {
		super.onCreate()
		(application as App).appComponent.inject(this)

		// subscribeToTopics reads this lateinit array, so it must be filled here before onNewToken
		// can run.
		topics = arrayOf(packageName, "android")
	}

	private fun showMissionNotification(remoteMessage: RemoteMessage) {
		if (!mUserSession.userManager.isLoggedIn) return

		if (mUserSession.missionsEnabled) {
			val missionUuid = remoteMessage.data["mission_uuid"]
			// Without a mission id the notification is still shown, only with no tap action. The
			// id's hash is the request code, so notifications for different missions keep separate
			// PendingIntents.
			val pendingIntent = missionUuid?.let {
				PendingIntent.getActivity(
					this,
					it.hashCode(),
					MissionDetailActivity.createIntentByUuid(this, it),
					PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
				)
			}

			mNotificationUtils.showNotification(
					id = NotificationHelper.nextNotificationId(),
					title = remoteMessage.notification?.title,
					message = remoteMessage.notification?.body,
					intent = pendingIntent,
					channelId = "Missions"
			)
		}
	}

	private fun showOfferNotification(remoteMessage: RemoteMessage) {
		if (!mUserSession.userManager.isLoggedIn) return

		if (mUserSession.offersEnabled) {
			val offerId = remoteMessage.data.entityUuid

			// Unlike missions, an offer message without an entity id shows nothing at all.
			if (offerId != null) {
				val intent = OfferDetailActivity.createIntent(this, offerId)
					.apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
				val pendingIntent =
					PendingIntent.getActivity(this, offerId.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

				mNotificationUtils.showNotification(
						id = NotificationHelper.nextNotificationId(),
						title = remoteMessage.notification?.title,
						message = remoteMessage.notification?.body,
						intent = pendingIntent,
						channelId = "Offers"
				)
			}
		}
	}

	private fun showUpdateNotification(remoteMessage: RemoteMessage) {
		if (!mUserSession.userManager.isLoggedIn) return

		val intent = UpdateActivity.createIntent(this)

		// The request code is a fixed 0, so every update notification builds its PendingIntent
		// with the same code.
		mNotificationUtils.showNotification(
				id = NotificationHelper.nextNotificationId(),
				title = remoteMessage.notification?.title,
				message = remoteMessage.notification?.body,
				intent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
		)
	}

	private fun showDefaultNotification(remoteMessage: RemoteMessage) {
		if (!mUserSession.userManager.isLoggedIn) return

		val intent = MainBurgerActivity.createIntent(this)
			.apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
		// The flags clear any activities above an existing main screen, and the fixed request code
		// 0 is shared by all default notifications.
		val pendingIntent = PendingIntent.getActivity(
			this,
			0,
			intent,
			PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
		)

		mNotificationUtils.showNotification(
				id = NotificationHelper.nextNotificationId(),
				title = remoteMessage.notification?.title,
				message = remoteMessage.notification?.body,
				intent = pendingIntent,
				channelId = "Default"
		)
	}

	/**
	 * The empty error consumer drops a failed upload, and this method does not retry it.
	 */
	private fun sendFcmToken(token: String) {
		mApiService.sendFcmToken(getString(R.string.fcm_register_type), token)
			.subscribeOn(Schedulers.io())
			.subscribe({ }, { })
	}

	private fun subscribeToTopics() {
		val firebaseMessaging = FirebaseMessaging.getInstance()

		// Each subscription is started without waiting for or checking its result.
		topics.forEach { topic: String ->
			firebaseMessaging.subscribeToTopic(topic)
		}
	}

	companion object {
		private const val TYPE_SHIPMENT = "shipment"
		private const val TYPE_OFFER = "offer"
		private val TYPE_UPDATE = UpdateActivity.TAG

		private const val ENTITY_UUID_KEY = "entity_uuid"
		private const val NOTIFICATION_UUID_KEY = "notification_uuid"
	}
}
