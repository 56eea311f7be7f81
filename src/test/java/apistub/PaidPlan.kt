package apistub

/**
 * Test-only: puts a registered user of a running stand-in on a paid plan. The stand-in itself offers
 * no way to do so (billing never pays), so this swaps the user's in-memory record by reflection.
 */
fun ApiStandIn.setPlan(email: String, plan: String) = synchronized(this) {
    @Suppress("UNCHECKED_CAST")
    val users = ApiStandIn::class.java.getDeclaredField("users").apply { isAccessible = true }.get(this) as MutableMap<Int, Any>
    val parts = Class.forName("apistub.ApiStandIn\$User").recordComponents
    val (id, user) = users.entries.first { (_, u) -> parts[1].accessor.apply { isAccessible = true }.invoke(u) == email }
    val values = parts.map { it.accessor.apply { isAccessible = true }.invoke(user) }.toMutableList()
    values[parts.indexOfFirst { it.name == "plan" }] = plan
    users[id] = parts[0].declaringRecord.getDeclaredConstructor(*parts.map { it.type }.toTypedArray())
        .apply { isAccessible = true }.newInstance(*values.toTypedArray())
}
