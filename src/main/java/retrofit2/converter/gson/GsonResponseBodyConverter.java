/*
 * Parses a response body into T with the Gson adapter by reading its character stream. The finally
 * block closes the body even when parsing throws.
 */
package retrofit2.converter.gson;

import com.google.gson.TypeAdapter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	private final TypeAdapter<T> adapter;
	
	GsonResponseBodyConverter(TypeAdapter<T> adapter) {
		this.adapter = adapter;
	}
	
	@Override public T convert(ResponseBody value) throws IOException {
		try {
			return adapter.fromJson(value.charStream());
		} finally {
			value.close();
		}
	}
}
