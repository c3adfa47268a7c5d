/*
 * Builds the app's HTTP stack for Dagger: one Gson with custom Date and Joda-Time adapters and
 * @Expose-based exclusion, one OkHttpClient that stamps accept, user agent, language and auth
 * headers, and Retrofit services created from both. The Gson and client singletons feed
 * createRetrofit, whose result becomes ApiService and ApiService2, so both services share one
 * client and one JSON setup. Joda types reach Gson through library converters wrapped by the
 * lambda adapters. Image loading gets its own Coil loader and client.
 */
package com.caldabex.android.driver.di.factory

import android.content.Context
import android.os.Build
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.util.CoilUtils
import com.caldabex.android.driver.api.v1.ApiService
import com.caldabex.android.driver.context.UserManager
import com.caldabex.android.driver.api.EnumStringConverterFactory
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.network.api.DocumentDownloader
import com.fatboyindustrial.gsonjodatime.DateTimeConverter
import com.fatboyindustrial.gsonjodatime.LocalDateConverter
import com.fatboyindustrial.gsonjodatime.LocalDateTimeConverter
import com.fatboyindustrial.gsonjodatime.LocalTimeConverter
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.Expose
import dagger.Module
import dagger.Provides
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.ISODateTimeFormat
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit rejects a base URL whose path lacks a trailing slash, so baseUrl must end in '/'.
 */
@Module
class NetworkModule(
    private val baseUrl: String
) {

    /**
     * Unscoped, so each injection builds a new Retrofit, but the singleton service providers below
     * create each service once. Retrofit asks converter factories in the order added, and
     * GsonConverterFactory accepts every body type, so EnumStringConverterFactory is reached only
     * for conversions Gson's factory does not offer, such as parameter strings.
     */
    @Provides
    fun createRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson,
        adapterFactory: CallAdapter.Factory
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(EnumStringConverterFactory())
            .addCallAdapterFactory(adapterFactory)
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(
        retrofit: Retrofit
    ) =
        retrofit.create(ApiService::class.java)

    /**
     * create() yields synchronous adapters: the call runs on whichever thread subscribes, so
     * callers pick schedulers themselves.
     */
    @Provides
    @Singleton
    fun provideCallAdapterFactory(): CallAdapter.Factory =
        RxJava2CallAdapterFactory.create()

    @Provides
    @Singleton
    fun provideDocumentDownloader(client: OkHttpClient): DocumentDownloader =
        DocumentDownloader(client)

    @Provides
    @Singleton
    fun provideApiService2(
        retrofit: Retrofit
    ) =
        retrofit.create(ApiService2::class.java)

    /**
     * Takes the first pattern that parses, with a fresh SimpleDateFormat per attempt so no
     * formatter state is shared. Example: "14:30" fails the first pattern and parses with "HH:mm"
     * as 14:30 on 1 Jan 1970 in the default zone; "2021-03-04" fails the first two and matches
     * "yyyy-MM-dd".
     */
    private class LenientDateDeserializer : JsonDeserializer<Date> {

        private val formats = arrayOf("yyyy-MM-dd'T'HH:mm:ssZ", "HH:mm", "yyyy-MM-dd")

        override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
        ): Date {
            // Tries each supported format in turn
            for (format in formats) {
                try {
                    // parse(String) may ignore trailing text, so "12:30:45" is accepted by "HH:mm"
                    // with the seconds dropped.
                    return SimpleDateFormat(format, Locale.US).parse(json.asString)!!
                } catch (e: ParseException) {
                    continue
                }

            }
            // Reached only when all three patterns fail; the message lists them for comparison
            // with the rejected input.
            throw JsonParseException(
                "Unparseable date: \"" + json.asString
                        + "\". Supported formats: " + Arrays.toString(formats)
            )
        }
    }

    /**
     * Writes with the deserializer's first pattern, e.g. "2021-03-04T10:15:30+0100" in the JVM
     * default zone, so its output reads back through LenientDateDeserializer.
     */
    class DateSerializer : JsonSerializer<Date> {

        private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

        /**
         * The single formatter keeps mutable state while formatting; either lock alone serializes
         * access to it for this instance.
         */
        @Synchronized
        override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement =
            synchronized(formatter) { JsonPrimitive(formatter.format(date)) }
    }

    /**
     * Declares no overrides, so each Converter.Factory method returns null and Retrofit passes
     * over it for every type.
     */
    private class DefaultConverterFactory : Converter.Factory()

    // Skips fields whose @Expose disables serialization
    private class SerializeExclusionStrategy : ExclusionStrategy {
        override fun shouldSkipField(fieldAttributes: FieldAttributes) = fieldAttributes.getAnnotation(Expose::class.java)?.let { !it.serialize } ?: false

        override fun shouldSkipClass(aClass: Class<*>?) = false
    }

    // Skips fields whose @Expose disables deserialization
    private class DeserializeExclusionStrategy : ExclusionStrategy {
        /**
         * Same rule on reads: only fields marked deserialize = false are left unset.
         */
        override fun shouldSkipField(fieldAttributes: FieldAttributes) = fieldAttributes.getAnnotation(Expose::class.java)?.let { !it.deserialize } ?: false

        override fun shouldSkipClass(aClass: Class<*>?) = false
    }

    @Provides
    @Singleton
    fun provideDateDeserializer(): JsonDeserializer<Date> = LenientDateDeserializer()

    @Provides
    @Singleton
    fun provideDateSerializer(): JsonSerializer<Date> = DateSerializer()

    @Provides
    @Singleton
    fun provideDateTimeConverter() = DateTimeConverter()

    @Provides
    @Singleton
    fun provideConverterFactory(): Converter.Factory = DefaultConverterFactory()

    @Provides
    @Singleton
    @Named("serialize")
    fun provideSerializeExclusionStrategy(): ExclusionStrategy = SerializeExclusionStrategy()

    @Provides
    @Singleton
    @Named("deserialize")
    fun provideDeserializeExclusionStrategy(): ExclusionStrategy = DeserializeExclusionStrategy()

    /**
     * Each type gets its deserializer and serializer as two registrations; Gson uses them for
     * reads and writes of that exact class, not subclasses. Each exclusion strategy applies only
     * in its own direction.
     */
    @Singleton
    @Provides
    fun provideGson(
        dateDes: JsonDeserializer<Date>,
        dateSer: JsonSerializer<Date>,
        localDateDes: JsonDeserializer<LocalDate>,
        localDateSer: JsonSerializer<LocalDate>,
        localTimeDes: JsonDeserializer<LocalTime>,
        localTimeSer: JsonSerializer<LocalTime>,
        localDateTimeDes: JsonDeserializer<LocalDateTime>,
        localDateTimeSer: JsonSerializer<LocalDateTime>,
        dateTimeDes: JsonDeserializer<DateTime>,
        dateTimeSer: JsonSerializer<DateTime>,
        @Named("serialize") exclusionSerializeStrategy: ExclusionStrategy,
        @Named("deserialize") exclusionDeserializeStrategy: ExclusionStrategy
    ): Gson = GsonBuilder().apply {
        registerTypeAdapter(Date::class.java, dateDes)
        registerTypeAdapter(Date::class.java, dateSer)
        registerTypeAdapter(LocalDate::class.java, localDateDes)
        registerTypeAdapter(LocalDate::class.java, localDateSer)
        registerTypeAdapter(LocalTime::class.java, localTimeDes)
        registerTypeAdapter(LocalTime::class.java, localTimeSer)
        registerTypeAdapter(LocalDateTime::class.java, localDateTimeDes)
        registerTypeAdapter(LocalDateTime::class.java, localDateTimeSer)
        registerTypeAdapter(DateTime::class.java, dateTimeDes)
        registerTypeAdapter(DateTime::class.java, dateTimeSer)
        addSerializationExclusionStrategy(exclusionSerializeStrategy)
        addDeserializationExclusionStrategy(exclusionDeserializeStrategy)
    }.create()

    /**
     * Decodes SVG via SvgDecoder and fetches over its own client with Coil's default disk cache,
     * so image requests carry none of the shared client's headers or timeouts.
     */
    @Singleton
    @Provides
    fun provideImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context).apply {
            componentRegistry(ComponentRegistry.Builder().apply {
                add(SvgDecoder(context))
            }.build())
            okHttpClient {
                OkHttpClient.Builder().apply {
                    cache(CoilUtils.createDefaultCache(context))
                }.build()
            }
        }.build()
    }

    /**
     * Reads of DateTime go to the gson-jodatime converter; writes use DateTimeSerializer instead.
     */
    @Singleton
    @Provides
    fun provideDateTimeDeserializer(
        converter: DateTimeConverter
    ): JsonDeserializer<DateTime> = JsonDeserializerAdapter(converter::deserialize)

    @Singleton
    @Provides
    fun provideDateTimeSerializer(): JsonSerializer<DateTime> = DateTimeSerializer

    /**
     * Drops milliseconds and keeps the value's own offset: 10:15:30.250 at +01:00 on 2021-03-04
     * prints as "2021-03-04T10:15:30+01:00". Joda formatters are immutable, so no locking is
     * needed here.
     */
    object DateTimeSerializer : JsonSerializer<DateTime> {
        override fun serialize(time: DateTime, type: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(ISODateTimeFormat.dateTimeNoMillis().print(time))
    }

    /**
     * Each of LocalDate, LocalDateTime and LocalTime takes both directions from one singleton
     * converter.
     */
    @Singleton
    @Provides
    fun provideLocalDateDeserializer(
        converter: LocalDateConverter
    ): JsonDeserializer<LocalDate> = JsonDeserializerAdapter(converter::deserialize)

    @Singleton
    @Provides
    fun provideLocalDateSerializer(
        converter: LocalDateConverter
    ): JsonSerializer<LocalDate> = JsonSerializerAdapter(converter::serialize)

    @Singleton
    @Provides
    fun provideLocalDateTimeDeserializer(
        converter: LocalDateTimeConverter
    ): JsonDeserializer<LocalDateTime> = JsonDeserializerAdapter(converter::deserialize)

    @Singleton
    @Provides
    fun provideLocalDateTimeSerializer(
        converter: LocalDateTimeConverter
    ): JsonSerializer<LocalDateTime> = JsonSerializerAdapter(converter::serialize)

    @Singleton
    @Provides
    fun provideLocalTimeDeserializer(
        converter: LocalTimeConverter
    ): JsonDeserializer<LocalTime> = JsonDeserializerAdapter(converter::deserialize)

    @Singleton
    @Provides
    fun provideLocalTimeSerializer(
        converter: LocalTimeConverter
    ): JsonSerializer<LocalTime> = JsonSerializerAdapter(converter::serialize)

    @Singleton
    @Provides
    fun provideLocalDateConverter() = LocalDateConverter()

    @Singleton
    @Provides
    fun provideLocalDateTimeConverter() = LocalDateTimeConverter()

    @Singleton
    @Provides
    fun provideLocalTimeConverter() = LocalTimeConverter()

    /**
     * Level NONE logs nothing, though the interceptor stays in the client chain.
     */
    @Singleton
    @Provides
    fun provideHttpLoggingInterceptor() =
        HttpLoggingInterceptor()
            .apply {
                level = HttpLoggingInterceptor.Level.NONE
            }


    /**
     * As a network interceptor it runs after OkHttp's header bridge and once per network request,
     * including redirect follow-ups, so each remove-then-add replaces OkHttp's default User-Agent
     * or a header set by a service annotation instead of duplicating it.
     */
    @Singleton
    @Provides
    fun provideNetworkInterceptor(
        userManager: UserManager
    ) = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {

            val builder = chain.request().newBuilder()

            // Read on every request, so UserManager changes apply without rebuilding the client;
            // an empty token gives "Bearer undefined" and no user gives "uuid: undefined".
            val token = userManager.tokenV2.takeUnless { it.isEmpty() } ?: "undefined"
            val uuid = if (userManager.hasUser())
                userManager.user.uuid
            else "undefined"
            // Only SDK and uuid vary, e.g. "buildType: release, versionCode: 33600, SDK: 30, uuid:
            // undefined".
            val userAgent = "buildType: release, versionCode: 33600, SDK: ${Build.VERSION.SDK_INT}, uuid: $uuid"

            builder
                .removeHeader(HEADER_ACCEPT)
                .addHeader(
                    HEADER_ACCEPT,
                    APPLICATION_JSON
                )
            builder.removeHeader(HEADER_USER_AGENT).addHeader(HEADER_USER_AGENT, userAgent)
            // Sends only the default locale's language code, e.g. "en" for en_US.
            builder.removeHeader(HEADER_ACCEPT_LANGUAGE).addHeader(HEADER_ACCEPT_LANGUAGE, Locale.getDefault().language)
            builder.removeHeader(HEADER_AUTHORIZATION).addHeader(
                HEADER_AUTHORIZATION,
                "${HEADER_AUTHORIZATION_PREFIX}$token"
            )

            return chain.proceed(builder.build())
        }
    }

    /**
     * Connect, read and write may each take five minutes before OkHttp fails the call. The logging
     * interceptor sees each call once, before the header interceptor runs, so its logs would not
     * show the injected headers.
     */
    @Singleton
    @Provides
    fun provideOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        networkInterceptor: Interceptor
    ) = OkHttpClient.Builder().apply {
        connectTimeout(5, TimeUnit.MINUTES)
        readTimeout(5, TimeUnit.MINUTES)
        writeTimeout(5, TimeUnit.MINUTES)
        addInterceptor(httpLoggingInterceptor)
        addNetworkInterceptor(networkInterceptor)
    }.build()

    companion object {

        private const val HEADER_USER_AGENT = "User-Agent"
        private const val HEADER_ACCEPT = "Accept"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"

        // The trailing space separates the prefix from the token.
        private const val HEADER_AUTHORIZATION_PREFIX = "Bearer "
        private const val APPLICATION_JSON = "application/json"
    }
}
