package unnamed;

public class Record extends RawBytes {
	/*
	 * Version: 0x01, 1 byte
	 * Component Code: 2 bytes ascii
	 * Timestamp: 8 bytes
	 * Salt: 2 bytes
	 * Tag Type: 1 byte
	 * Tag Length: 1 byte
	 * Tag Data: tag length bytes
	 * Content Version: 2 bytes
	 * Nonce: 2 bytes
	 * Content Length: 1 byte
	 * Content Data: content length bytes
	 * Trailer: 4 bytes
	 */

	public Record(byte[] raw_bytes) {
		super(raw_bytes);
	}

	public static Record createDefault() {
		try {
			// Returns null if building the default record throws.
			return Record.create("EX", 0L, new TextHeader(""), (short) 0, new EmptyFooter());
		} catch (Exception e) {
			return null;
		}
	}

	public static Record create(String componentCode, long timestamp, Header2 header, short contentVersion, PayloadHolder footer) throws Exception {
		// Calculate version field
		byte[] version = ByteUtils.byteToBytes((byte) 1);
		assert(version.length == 1);

		// Get component code
		byte[] code_c = ByteUtils.charsToBytes(componentCode.charAt(0), componentCode.charAt(1));
		assert(code_c.length == 2);
		
		// Get timestamp
		byte[] timestamp_b = ByteUtils.longToBytes(timestamp);
		assert(timestamp_b.length == 8);

		// Get salt
		byte[] salt_b = ByteUtils.randomTwoBytes();
		assert(salt_b.length == 2);
		
		// The type, length and data are read only after finish(), so this call must come first.
		header.finish();
		byte[] tag_length = ByteUtils.byteToBytes(header.type);
		assert(tag_length.length == 1);
		byte[] tag_length_bytes = ByteUtils.byteToBytes(header.length);
		assert(tag_length_bytes.length == 1);
		byte[] tag_data = header.data.clone();
		// The asserts run only with -ea. The data length must match the unsigned length byte,
		// which is 0 to 255.
		assert(tag_data.length == (header.length & 0xFF));

		// Get content version
		byte[] content_version_b = ByteUtils.shortToBytes(contentVersion);
		assert(content_version_b.length == 2);
		
		// Generate the nonce
		byte[] nonce = ByteUtils.randomTwoBytes();
		assert(nonce.length == 2);

		// Generate the footer length and data
		footer.process();
		byte[] footer_length = ByteUtils.byteToBytes(footer.flags);
		assert(footer_length.length == 1);
		byte[] footer_data = footer.payload.clone();
		assert(footer_data.length == (footer.flags & 0xFF));

		// Generate the trailer
		byte[] trailer = ByteUtils.randomFourBytes();
		assert(trailer.length == 4);
		
		return new Record(ByteUtils.concat(
				version, code_c, timestamp_b, salt_b,
				tag_length, tag_length_bytes, tag_data,
				content_version_b, nonce,
				footer_length, footer_data, 
				trailer
				));
	}
}
