/*
 * Builds the app's Retrofit service proxies on two lazily created shared OkHttp clients and one
 * cached Gson. Base URLs are fixed constants unless the smct.server system property sends them all
 * to one server through host(). Every getter creates a new Retrofit instance on each call but
 * reuses the client built on first use. The getters differ in client, base URL and registered
 * converters. Two helpers build an SSL socket factory from certificates in raw resources and a
 * hostname verifier that accepts only listed hosts.
 */
package com.brimedex.minttismct.common.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brimedex.minttismct.common.network.converter.NullStringToEmptyAdapterFactory;
import com.brimedex.minttismct.common.network.converter.ResponseConverterFactory;
import com.brimedex.minttismct.common.network.interceptor.DownloadProgressInterceptor;
import com.brimedex.minttismct.common.network.update.IHttpUpdateApi;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 功能:保持项目所用的Service
 */

public class AppService {
	/** -Dsmct.server=http://127.0.0.1:PORT sends every host below to that one server. */
	private static final String SERVER = System.getProperty("smct.server");
	/**
	 * Static fields initialize in source order, so SERVER must stay declared above these constants
	 * or host() would still see it as null here.
	 */
	public static final String IP = host("", "http://manager.vendor.example/");
	public static final String HEAD_IP = host("", "http://manager.vendor.example/uploads");
	public static final String ECG_IP = host("", "http://manager.vendor.example/ecgData");

	private static final String PATIENT_INFO = host("/partner", "http://patient.partner.example/");

	public static final String PATIENT_PDF = host("/reports", "https://reports.storage.example/apps/nap/singleBluetoothEcg/");

	public static final String FIRMWARE_PATH = host("/files", "http://download.vendor-files.example/firmware/firmware.json");

	public static final String OSS_ENDPOINT = host("", "http://oss-cn-beijing.aliyuncs.com");

	/** The url unchanged, or with its scheme and host replaced by SERVER plus the host's prefix. */
	private static String host(String prefix, String url) {
		// For example, with SERVER set to a local root, the firmware URL loses its scheme and host
		// and becomes that root plus /files/firmware/firmware.json, while the manager URL becomes
		// the root plus a slash.
		return SERVER == null ? url : SERVER + prefix + url.replaceFirst("^https?://[^/]+", "");
	}

	public static IHttpApi getHttpService() {
		// Retrofit asks converter factories in the order they are added, so scalars handle String
		// and primitive bodies first, ResponseConverterFactory comes next, and Gson, which accepts
		// any type, must stay last.
		initHttpClient();
		return new Retrofit.Builder()
				.baseUrl(IP)
				.client(client)
				.addConverterFactory(ScalarsConverterFactory.create())//基本数据类型转换
				.addConverterFactory(ResponseConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(buildGson()))//添加转换工厂
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build()
				.create(IHttpApi.class);
	}

	/**
	 * Same client and base as getHttpService, but without ResponseConverterFactory, so bodies go
	 * straight to scalars or Gson.
	 */
	public static IHttpApi getPayService() {
		initHttpClient();
		return new Retrofit.Builder()
				.baseUrl(IP)
				.client(client)
				.addConverterFactory(ScalarsConverterFactory.create())//基本数据类型转换
				.addConverterFactory(GsonConverterFactory.create(buildGson()))//添加转换工厂
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build()
				.create(IHttpApi.class);
	}

	/**
	 * Uses the separate patient client and the PATIENT_INFO base; that client has no language
	 * header or response-logging network interceptor.
	 */
	public static IHttpApi getHttpPatientService() {
		initPatientHttpClient();
		return new Retrofit.Builder()
				.baseUrl(PATIENT_INFO)
				.client(patientClient)
				.addConverterFactory(ScalarsConverterFactory.create())//基本数据类型转换
				.addConverterFactory(ResponseConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(buildGson()))//添加转换工厂
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build()
				.create(IHttpApi.class);
	}

	/**
	 * Same client and base as getHttpService, but it creates IHttpUpdateApi and skips
	 * ResponseConverterFactory.
	 */
	public static IHttpUpdateApi getUpdateHttpService() {
		initHttpClient();
		return new Retrofit.Builder()
				.baseUrl(IP)
				.client(client)
				.addConverterFactory(ScalarsConverterFactory.create())//基本数据类型转换
				.addConverterFactory(GsonConverterFactory.create(buildGson()))//添加转换工厂
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build()
				.create(IHttpUpdateApi.class);
	}

	private static Gson gson;

	/**
	 * Built on the first call and reused afterwards; JSON dates are read and written as yyyy-MM-dd
	 * HH:mm:ss.
	 */
	public static Gson buildGson() {
		if (gson == null) {
			gson = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd HH:mm:ss")
					.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
					.create();
		}
		return gson;
	}

	private static OkHttpClient client;

	/**
	 * Built from its own builder, so it shares no connection pool or interceptors with client.
	 */
	private static OkHttpClient patientClient;

	private static void initHttpClient() {
		// Built only on the first call; Locale.getDefault() is read per request, so the
		// Accept-Language header follows the current device language, and the network interceptor
		// logs each response at error level.
		if (client == null)
			client = new OkHttpClient.Builder()
				   .addInterceptor(new LoggingInterceptor())
				   .connectTimeout(15, TimeUnit.SECONDS)//设置连接超时
				   .readTimeout(60,TimeUnit.SECONDS)//设置读取超时
				   .writeTimeout(15,TimeUnit.SECONDS)//设置写入超时
					.addInterceptor(
							chain ->
									chain.proceed(chain.request().newBuilder()
											.addHeader("Accept-Language", Locale.getDefault().getLanguage()).build()))
					.addNetworkInterceptor(chain -> {
						Response originalResponse = chain.proceed(chain.request());
						Log.e("AppService", "initHttpClient: "+originalResponse);
						return originalResponse;
					})
				   .build();
	}

	private static void initPatientHttpClient() {
		if (patientClient == null)
			patientClient = new OkHttpClient.Builder()
					.addInterceptor(new LoggingInterceptor())
					.connectTimeout(15, TimeUnit.SECONDS)//设置连接超时
					.readTimeout(60,TimeUnit.SECONDS)//设置读取超时
					.writeTimeout(15,TimeUnit.SECONDS)//设置写入超时
					.build();
	}

	public static IHttpApi getHttpNotVerify() {
		initHttpClient();
		// newBuilder copies the shared client into a new one, so the progress interceptor is added
		// only here; with no converters, Retrofit's built-in ones accept only raw types such as
		// ResponseBody.
		OkHttpClient downloadClient = client.newBuilder().addNetworkInterceptor(new DownloadProgressInterceptor(null)).build();
		return new Retrofit
				.Builder()
				.baseUrl(IP)
				.client(downloadClient)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build()
				.create(IHttpApi.class);
	}

	public static IHttpApi getHttpNotVerifyGson() {
		initHttpClient();
		// Uses a default Gson rather than buildGson(), so the custom date format and null-string
		// adapter factory do not apply.
		return new Retrofit
				.Builder()
				.baseUrl(IP)
				.client(client)
				.addConverterFactory(ScalarsConverterFactory.create())//基本数据类型转换
				.addConverterFactory(GsonConverterFactory.create())//添加转换工厂
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build()
				.create(IHttpApi.class);
	}

	/**
	 * 为OKHttpClient提供https协议而生
	 * @param context Android上下文，加载res/raw中的证书
	 * @param certificates 证书资源文件,放于res/raw,format:R.raw.cer
	 */
	protected static SSLSocketFactory getSSLSocketFactory(Context context, int[] certificates) {

		// A null context fails at once; any later failure is caught below and yields null.
		if (context == null) {
			throw new NullPointerException("context == null");
		}

		CertificateFactory certificateFactory;
		try {
			certificateFactory = CertificateFactory.getInstance("X.509");
			// Create a KeyStore containing our trusted CAs
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null creates an empty key store, which must exist before entries can be
			// added.
			keyStore.load(null, null);

			for (int i = 0; i < certificates.length; i++) {
				InputStream certificate = context.getResources().openRawResource(certificates[i]);
				// Each certificate is stored under its array index as alias, so two resources
				// become entries 0 and 1.
				keyStore.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(certificate));

				if (certificate != null) {
					certificate.close();
				}
			}
			// Create an SSLContext that uses our TrustManager
			SSLContext sslContext = SSLContext.getInstance("TLS");
			TrustManagerFactory trustManagerFactory =
					TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);

			// Null key managers means no client certificate is offered; trust rests only on the
			// certificates loaded above.
			sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
			return sslContext.getSocketFactory();
		} catch (Exception e) {
		}
		// Reached when any step in the try throws, including when certificates is null.
		return null;
	}

	protected static HostnameVerifier getHostnameVerifier(final String[] hostUrls) {
		HostnameVerifier TRUSTED_VERIFIER = new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {

				boolean ret = false;
				// The loop checks every entry, so the result is true only if some listed host
				// equals the hostname ignoring case, and an empty array rejects every host.
				for (String host : hostUrls) {
					if (host.equalsIgnoreCase(hostname)) {
						ret = true;
					}
				}
				return ret;
			}
		};
		return TRUSTED_VERIFIER;
	}

}
