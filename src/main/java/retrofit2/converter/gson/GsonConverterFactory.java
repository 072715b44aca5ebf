package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson for JSON.
 * <p>
 * Because Gson is so flexible in the types it supports, this converter assumes that it can handle
 * all types.
 */
public final class GsonConverterFactory extends Converter.Factory {
	/**
	 * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON
	 * will use UTF-8.
	 */
	public static GsonConverterFactory create() {
		// Uses a default Gson; pass a configured one to create(Gson) for other settings.
		return create(new Gson());
	}
	
	/**
	 * Create an instance using {@code gson} for conversion. Encoding to JSON will use UTF-8.
	 */
	public static GsonConverterFactory create(Gson gson) {
		return new GsonConverterFactory(gson);
	}
	
	private final Gson gson;
	
	/**
	 * Rejects null here, so a missing Gson fails at creation rather than on the first conversion.
	 */
	private GsonConverterFactory(Gson gson) {
		if (gson == null) throw new NullPointerException("gson == null");
		this.gson = gson;
	}
	
	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
	                                                        Annotation[] annotations, Retrofit retrofit) {
		// The adapter is looked up from the Type alone; annotations are ignored.
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new GsonResponseBodyConverter<>(adapter);
	}
	
	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type,
	                                                       Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		// Passes gson too, because the request converter builds its JsonWriter from it and so
		// keeps Gson's writer settings.
		return new GsonRequestBodyConverter<>(gson, adapter);
	}
}
