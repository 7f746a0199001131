/*
 * Renders a transform chain as a text spec. Each transform becomes a short description, such as
 * compress, encrypt, integrity, zip or a custom name with parameters. The descriptions are
 * collected in chain order and then passed to SpecFormatter.format. Values placed inside the
 * descriptions are URL-encoded first, so characters such as '=' and ',' in them come out escaped.
 */
package app.data;

import app.util.MediaUtils;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class TransformDescriber {
	/**
	 * Encodes with the charset named by TextEncodings.DEFAULT, and rethrows an unsupported charset
	 * as IllegalStateException so callers handle no checked exception; for example, a/b becomes
	 * a%2Fb.
	 */
	public static final String urlEncode(String str) {
		try {
			return URLEncoder.encode(str, TextEncodings.DEFAULT.displayName());
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String describeTransforms(TransformChain transform) {
		ListBuilder descriptions = FrozenList.builder();
		for (ProtoEvent protoEvent : (Iterable<ProtoEvent>) transform.getTransforms()) {
			int transformCase = protoEvent.getTransformCase();
			// A case of zero is not a valid transform
			if (transformCase == 0) {
				throw null;
			}
			// Transform cases are one-based: 1 compress, 2 encrypt, 3 integrity, 4 zip and 5
			// custom, and any other nonzero case throws IllegalArgumentException.
			switch (transformCase - 1) {
				case 0:
					descriptions.add("compress");
					break;
				case 1:
					EncryptTransform encryptTransform = protoEvent.getEncrypt();
					String encryptDescription;
					// Without a key, the description is the bare word encrypt; with one, the
					// encoded key is included.
					if (encryptTransform.hasKey()) {
						encryptDescription = androidx.appcompat.widget.c_2.b("encrypt(aes_gcm_key=", urlEncode(encryptTransform.getKey()), ")");
					} else {
						encryptDescription = "encrypt";
					}
					descriptions.add(encryptDescription);
					break;
				case 2:
					IntegrityTransform integrityTransform = protoEvent.getIntegrity();
					String integrityDescription;
					// Without a sha256 value the bare word integrity is used; with one, the
					// encoded digest is included.
					if (integrityTransform.hasSha256()) {
						integrityDescription = androidx.appcompat.widget.c_2.b("integrity(sha256=", urlEncode(integrityTransform.getSha256()), ")");
					} else {
						integrityDescription = "integrity";
					}
					descriptions.add(integrityDescription);
					break;
				case 3:
					ZipTransform zipTransform = protoEvent.getZip();
					// A zip transform must have a target before it is described; unlike encrypt
					// and integrity, it has no bare form.
					Checks.checkArgument(zipTransform.hasTarget());
					String zipDescription = androidx.appcompat.widget.c_2.b("zip(target=", urlEncode(zipTransform.getTarget()), ")");
					descriptions.add(zipDescription);
					break;
				case 4:
					CustomTransform customTransform = protoEvent.getCustom();
					String paramsDescription;
					// A custom transform with no parameters is described by its name alone,
					// because paramsDescription stays empty.
					if (customTransform.getParamCount() > 0) {
						ListBuilder paramBuilder = FrozenList.builder();
						for (TransformParam param : (Iterable<TransformParam>) customTransform.getParamList()) {
							// Each parameter must have a key. When a value is present it is added
							// as key=encoded value, so key mode with value a b gives mode=a+b; a
							// key with no value is added on its own.
							Checks.checkArgument(param.hasKey());
							if (param.hasValue()) {
								paramBuilder.add(param.getKey() + "=" + urlEncode(param.getValue()));
								continue;
							}
							paramBuilder.add(param.getKey());
						}
						paramsDescription = androidx.appcompat.widget.c_2.b("(", MediaUtils.joinToString(paramBuilder.build(), ","), ")");
					} else {
						paramsDescription = "";
					}
					descriptions.add(String.valueOf(customTransform.getName()).concat(paramsDescription));
					break;
				default:
					throw new IllegalArgumentException("No transform specified");
			}
		}
		return SpecFormatter.format(descriptions.build());
	}
	static {
		// Builds ProtoEvents holding the default compress, encrypt and integrity transforms when
		// the class loads, each one set after copyOnWrite on a fresh builder.
		GeneratedMessage compressMessage = ProtoEvent.newBuilder();
		CompressTransform instance = CompressTransform.getDefaultInstance();
		compressMessage.copyOnWrite();
		ProtoEvent.setCompress((ProtoEvent) compressMessage.instance, instance);
		ProtoEvent compressTransform = (ProtoEvent) compressMessage.build();
		GeneratedMessage encryptMessage = ProtoEvent.newBuilder();
		EncryptTransform instance2 = EncryptTransform.getDefaultInstance();
		encryptMessage.copyOnWrite();
		ProtoEvent.setEncrypt((ProtoEvent) encryptMessage.instance, instance2);
		ProtoEvent encryptTransform = (ProtoEvent) encryptMessage.build();
		GeneratedMessage integrityMessage = ProtoEvent.newBuilder();
		IntegrityTransform instance3 = IntegrityTransform.getDefaultInstance();
		integrityMessage.copyOnWrite();
		ProtoEvent.setIntegrity((ProtoEvent) integrityMessage.instance, instance3);
		ProtoEvent integrityTransform = (ProtoEvent) integrityMessage.build();
	}


}
