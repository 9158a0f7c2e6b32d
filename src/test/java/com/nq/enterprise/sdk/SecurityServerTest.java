/*
 * Round-trips strings, bytes and files through one SecurityServer built from a fixed key, and
 * checks the SDK's own Base64 class against java.util.Base64. Strings travel as Base64 text, so
 * the SDK's encoder and decoder must match the standard one for every padding. The file methods
 * return 0 on success and -1 when the source file does not exist.
 */
package com.nq.enterprise.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs 6 and 7: AES/CBC through cryptJni, as SecurityServer hands it to the app. */
@RunWith(RobolectricTestRunner.class)
public class SecurityServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final SecurityServer server = SecurityServer.getInstance("agent-key");

	@Test
	public void unicodeStringComesBackFromBase64Ciphertext() {
		String text = "机密数据 secret 🔐";
		String encrypted = server.encryptString(text);
		assertNotEquals(text, encrypted);
		// Decoding the ciphertext with both decoders must give the same bytes, so the SDK's Base64
		// agrees with the standard on real output.
		assertArrayEquals(java.util.Base64.getDecoder().decode(encrypted),
				Base64.decode(encrypted.getBytes(StandardCharsets.US_ASCII)));
		assertEquals(text, server.decryptString(encrypted));
	}

	@Test
	public void bytesComeBack() {
		byte[] data = { 0, 1, -1, 127, -128, 42 };
		assertArrayEquals(data, server.decryptBytes(server.encryptBytes(data)));
	}

	@Test
	public void nullGivesNull() {
		assertNull(server.encryptString(null));
		assertNull(server.decryptString(null));
		assertNull(server.encryptBytes(null));
		assertNull(server.decryptBytes(null));
	}

	@Test
	public void base64MatchesTheStandardForEveryPadding() {
		byte[] data = { -3, 0, 127, -128, 64, 5 };
		// Lengths 0 to 6 cover every remainder modulo 3. Length 0 gives the empty string, length 1
		// ends in two '=' (the byte -3, 0xFD, gives "/Q=="), length 2 ends in one '=', and length
		// 3 has none.
		for (int length = 0; length <= data.length; length++) {
			byte[] part = java.util.Arrays.copyOf(data, length);
			String standard = java.util.Base64.getEncoder().encodeToString(part);
			assertEquals(standard, new String(Base64.encode(part), StandardCharsets.US_ASCII));
			assertArrayEquals(part, Base64.decode(standard.getBytes(StandardCharsets.US_ASCII)));
		}
	}

	@Test
	public void fileComesBackByteForByte() throws Exception {
		byte[] content = new byte[10000];
		// The fixed seed makes the 10000 bytes the same on every run, so a failure repeats.
		new java.util.Random(7).nextBytes(content);
		File plain = folder.newFile("plain.bin");
		Files.write(plain.toPath(), content);
		File encrypted = new File(folder.getRoot(), "plain.enc");
		File decrypted = new File(folder.getRoot(), "plain.dec");

		assertEquals(0, server.encryptFile(plain.getPath(), encrypted.getPath()));
		// The ciphertext must differ from the input, so a file that was only copied without
		// encryption fails here.
		assertFalse(java.util.Arrays.equals(content, Files.readAllBytes(encrypted.toPath())));
		assertEquals(0, server.decryptFile(encrypted.getPath(), decrypted.getPath()));
		assertArrayEquals(content, Files.readAllBytes(decrypted.toPath()));
	}

	@Test
	public void missingSourceFileGivesMinusOne() {
		File missing = new File(folder.getRoot(), "missing.bin");
		File out = new File(folder.getRoot(), "out.bin");
		assertEquals(-1, server.encryptFile(missing.getPath(), out.getPath()));
		assertEquals(-1, server.decryptFile(missing.getPath(), out.getPath()));
	}
}
